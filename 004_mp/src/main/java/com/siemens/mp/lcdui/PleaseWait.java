/*
 * Panel subclass whose five constructors all pass a null title and a false show flag to Panel,
 * ignoring timeout, count, title and message arguments. Its value, text, command and timeout
 * setters have empty bodies.
 */
package com.siemens.mp.lcdui;

import java.util.TimerTask;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

public class PleaseWait extends Panel {

	public PleaseWait()
	{
		super(null,false);
	}
	
	public PleaseWait(String title, String exception)
	{
		super(null,false);
	}
	
	public PleaseWait(int timeout, int number, String title, String exception)
	{
		super(null,false);
	}
	
	public PleaseWait(int timeout, int number, String title, String exception, String funkTaste)
	{
		super(null,false);
	}
	
	public PleaseWait(int timeout, int number, String title, String exception, String funkTaste, String funkMsg)
	{
		super(null,false);
	}

	public void setValue(int value)
	{
	
	}
	
	public void setText(String text)
	{
			
	}
	
	public void setText(int value, String text)
	{
	
	}
	
	public void setCommandControl(Command cmd, Displayable nextDisplay)
	{
	
	}
	
	public void setTimeout(int value, Displayable nextDisplay)
	{
	
	}
		
	/**
	 * Inner timer task whose run method does nothing, so scheduling it on a Timer has no visible
	 * effect.
	 */
	class WaitTask extends TimerTask   
	{
		
		public void run()
	   {
		 
	   }	
	}
}
