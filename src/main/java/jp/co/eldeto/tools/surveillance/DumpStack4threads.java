/*
 * Writes a plain-text snapshot of JVM memory and of every live thread's stack to the given writer.
 * Memory figures come from Runtime and threads from a single Thread.getAllStackTraces call, so the
 * printed count matches the stacks listed.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Dumps stack for all threads.
 */
public class DumpStack4threads implements DataComponent {

	@Override
	public void write(PrintWriter out) {
		out.println("damp stack all thread...");
		// Groups digits in threes with the default locale's separator, e.g. 1234567 becomes
		// 1,234,567.
		DecimalFormat decimalFormat = new DecimalFormat("###,###");
		Runtime runtime = Runtime.getRuntime();
		
		out.println("         memory(free): " + decimalFormat.format(runtime.freeMemory()));
		out.println("        memory(total): " + decimalFormat.format(runtime.totalMemory()));
		out.println("          memory(max): " + decimalFormat.format(runtime.maxMemory()));
		
		Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
		out.println(" active thread number: " +  String.valueOf(map.size()));
		out.println("          server time: " + String.valueOf(new Date()));
		out.println();
		
		for(Iterator<Map.Entry<Thread, StackTraceElement[]>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<Thread, StackTraceElement[]> entry = iterator.next();
			
			Thread thread = entry.getKey();
			StackTraceElement[] stackTraceElements = entry.getValue();
			// Null once the thread has ended, and then printed as the word null.
			ThreadGroup threadGroup = thread.getThreadGroup();
			
			out.println();
			out.println("Thread: " + thread.getName() + "(status=" + thread.getState() + ")" + " in thread group: " + (threadGroup == null ? null : threadGroup.getName()));
			// Index 0 is the most recent call, so walking backward prints from the thread's entry
			// point down to its current frame.
			for(int idx = stackTraceElements.length - 1; idx >= 0; idx--) {
				StackTraceElement stackTraceElement = stackTraceElements[idx];
				
				// Native frames carry no file or line, so they get a fixed marker instead.
				if(stackTraceElement.isNativeMethod()) {
					out.println("    at " + stackTraceElement.getClassName() + "$" + stackTraceElement.getMethodName() + "(Native Method)"); 
				} else {
					out.println("    at " + stackTraceElement.getClassName() + "$" + stackTraceElement.getMethodName() + "(" + stackTraceElement.getFileName() + ":" + String.valueOf(stackTraceElement.getLineNumber()) + ")"); 
				}
			}
		}
	}

}
