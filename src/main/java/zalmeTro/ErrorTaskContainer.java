package zalmeTro;

import java.util.ArrayList;

import org.apache.tools.ant.Task;
import org.apache.tools.ant.TaskContainer;

/** Runs its nested tasks, in place of failing the build, when the log holds an error */
public class ErrorTaskContainer implements TaskContainer
{
	private final ArrayList<Task> tasks = new ArrayList<Task>();
	
	public void addTask(Task task)
	{
		tasks.add(task);
	}
	
	public void handle(ErrorLog errorLog)
	{
		boolean hasError = false;
		for (int i = 0; i <= errorLog.lastIndex; i++)
		{
			hasError |= errorLog.entries[i].isError();
			errorLog.print(System.out, errorLog.entries[i], i + 1, errorLog.sources[i], errorLog.sourceNames[i]);
		}
		errorLog.lastIndex = -1;
		if (hasError)
			for (Task task: tasks)
				task.perform();
	}
}
