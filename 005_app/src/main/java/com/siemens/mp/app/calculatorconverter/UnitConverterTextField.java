/*
 * A numeric entry field for the unit converter, drawn as a custom form item with a blinking text
 * cursor. Key presses are turned into characters and inserted at the cursor by insert, which first
 * asks validate whether they fit. Digits go in directly, star adds a decimal point or exponent,
 * pound toggles a sign, and key -8 deletes. traverse turns editing on, queues left and right
 * cursor moves, and decides when focus leaves the item. paint carries out the queued moves and
 * draws the cursor, while a thread repaints it every 500 ms during editing. After each key the
 * text is parsed into value, and modifyState repaints, notifies listeners and updates the ui's
 * commands.
 */
package com.siemens.mp.app.calculatorconverter;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

/**
 * The cursor is tracked both as an index into entry and as a pixel offset, and the offset is
 * mostly moved by fixed steps rather than measured.
 */
public class UnitConverterTextField extends CustomItem implements Runnable {
	public static final int EXPONENTIAL = 1;

	public static final int ANY = 2;
	
	private String entry = "";
	/**
	 * Pixel x of the cursor: it moves by 6 for '.' or '-' and by 12 for other characters (7 in
	 * some sign paths), and is re-measured from the font only when isFirst is set.
	 */
	int width;
	private Form container;
	/**
	 * Set when a delete empties the text; keyPressed resets it at its end.
	 */
	private boolean isClear = false;

	/**
	 * Last number parsed from entry; NaN when the text is empty, and unchanged when the text
	 * cannot be parsed.
	 */
	double value;
	Category cat;

	UnitConverterUI ui;
	protected boolean horz;
	protected boolean vert;
	protected static final int UPPER = 0;
	protected static final int IN = 1;
	protected static final int LOWER = 2;
	/**
	 * Where traversal stands relative to this item; traverse returns false to let focus leave once
	 * a move goes past UPPER or LOWER.
	 */
	protected int location = UPPER;
	/**
	 * The current blink thread; run stops once this no longer refers to the thread running it.
	 */
	private volatile Thread th;
	volatile boolean editable = false;

	private String reference = "";
	private InputLine mInputLine;
	private int tamanho = 0;
	/**
	 * While set, up and down traversals keep focus in the item instead of leaving.
	 */
	private boolean isInChoice = false;
	
	/**
	 * Leaves container and ui unset; setString and modifyState use them, so the five-argument
	 * constructor is the one that sets them.
	 */
	public UnitConverterTextField(String label) {
		super(label);
	}

	public UnitConverterTextField(Displayable d, String label, int maxSize,
			int constraints, UnitConverterUI unitConverterUI) {
		this(label);
		// The displayable must be a Form, because setString asks it whether it is shown.
		container = (Form)d;

		setPreferredSize(240, 30);

		ui = unitConverterUI;
		// Which axes the device traverses on decides which branch of traverse handles a direction.
		int interactionMode = getInteractionModes();
		horz = (interactionMode & TRAVERSE_HORIZONTAL) != 0;
		vert = (interactionMode & TRAVERSE_VERTICAL) != 0;
		right = false;
		left = false;
		isFirst = true;
	}

	protected final int getMinContentWidth() {
		return 240;
	}

	protected final int getMinContentHeight() {
		return 32;
	}

	protected final int getPrefContentWidth(int height) {
		return getMinimumWidth();
	}
	
	protected final int getPrefContentHeight(int width) {
		return getMinimumHeight();
	}

	protected final void keyPressed(int keyCode) {
		
		// clear key
		if (keyCode==-8) {
			
			clearLastDigit();
			
			modifyState();
		}
		// Characters are only added while the text has at most 14 characters, but pound still
		// toggles the sign at full length.
		if (entry.length() <= 14 || keyCode == Canvas.KEY_POUND) {
			String s = "";
			// MIDP digit key codes equal the character codes of '0' to '9', so the cast yields the
			// digit itself.
			if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9)
				s = String.valueOf((char)keyCode);
			else if (keyCode == Canvas.KEY_STAR) {
				// star inserts the decimal point; pressed again within 500 ms it turns the point into an exponent
				if (entry.indexOf("e") == -1 && entry.indexOf(".") == -1) {
					s = String.valueOf((char)46);
					oldTime = System.currentTimeMillis();
				} else {
					transactionTime = System.currentTimeMillis();
					s = "";
						
					// With an exponent already present, a quick second press only restarts the
					// timer.
					if (entry.length() > 0 && !entry.equals("."))
						if (entry.indexOf("e") != -1) {
							if ((transactionTime - oldTime) <= 500) {
								entry.indexOf(".");
								oldTime = System.currentTimeMillis();
						} else {
							s = "";
							// put a decimal point into the mantissa if it has none yet
							if (positioncurrent < entry.indexOf("e")) {
								String strpos = entry.substring(0, entry.indexOf("e"));
								if (strpos.indexOf(".") == -1) {
									entry = new StringBuffer(entry.substring(0, positioncurrent)).append(".").append(entry.substring(positioncurrent)).toString();
									positioncurrent++;
									width+=6;
								}
							}
							oldTime = System.currentTimeMillis();
						}
						} else {
						// Example: "1." followed by a second star within 500 ms becomes "1e". A
						// slower press inserts "e" at the cursor, giving "1.e".
						if (entry.indexOf(".") != -1) {
							if ((transactionTime - oldTime) <= 500) {
								entry = entry.replace('.', 'e');
								width += 7;
								oldTime = System.currentTimeMillis();
							} else {
								s = "e";
								oldTime = System.currentTimeMillis();
							}
						}
					}
				}
			} else if (keyCode == Canvas.KEY_POUND) {
				// Pound does nothing on empty text or a lone point, because there is no number to
				// sign.
				if (entry.length() == 0 || entry.equals(".")) {
					return;
				}
				s = "-"; 
			}
			// insert returns the new text without storing it; it returns the old text when
			// validate refuses.
			entry = insert(s);
		}
		
		// Parsing waits while the text ends in 'e' or '-' or is a lone '.', since parseDouble
		// would throw; "1.5e" keeps the previous value until a digit follows, and so does other
		// text it refuses ("-.", or "e5" from a quick double star on ".5").
		if (entry.equals(""))
		{
			setString("");
			value = Double.NaN;
		}
		else if (entry.startsWith("0") && !entry.equals("0") && !entry.startsWith("0."))
		{
			// drop the leading zero
			if (!entry.endsWith("e") && !entry.endsWith("-") && !(entry.startsWith("0") && entry.indexOf("e") != -1)) {
				
				// Example: "07" is stored as "7" by setString, which moves the cursor to the end,
				// and parses to 7.0.
				width -= 12;
				
				setString(entry.substring(1));
				value = Double.parseDouble(entry);
			}
		}
		else if (!entry.endsWith("e") && !entry.endsWith("-") && !(entry.equals(".")))
			try {
				value = Double.parseDouble(entry);
			} catch (NumberFormatException e) {
			}
		// Runs after every key, so a delete reaches modifyState twice.
		modifyState();
		if(	isClear ==true) {
			isClear = false;
		}
	}

	/**
	 * Holding any key empties the text, and the cursor and offset restart at 0; nothing is
	 * reparsed or repainted here.
	 */
	protected void keyRepeated(int keyCode) {
		entry = "";
		positioncurrent = 0;
		width = 0;
	}

	/**
	 * Repaints the item, fires the Form's item state listener, and tells ui whether the text is
	 * non-empty.
	 */
	public final void modifyState() {
		repaint();
		notifyStateChanged();
		ui.updateLSKCommands(this, entry.length() > 0);
	}

	/** Lets the cursor tasks repaint a part of this item. */
	void repaintCursor(int x, int y, int w, int h) {
		repaint(x, y, w, h);
	}
	
	/**
	 * Removes the character before the cursor and moves the cursor back one. Example: "12.5" with
	 * the cursor at the end becomes "12.", the width drops by 12 and the cursor goes to 3.
	 */
	public final void clearLastDigit() {
		int pos = 0;
		String s = "";

		
		right = false;
		left = false;
		int n;
		
		if ((pos = (n = entry.length()) ) > 0) 
		{
			
			if (positioncurrent > 0) {
				if(positioncurrent == entry.length()) {
					// The double negations reduce to: the character is '.' or '-'.
					if((!(entry.charAt(n-1)!='.')) || !(entry.charAt(n-1)!='-')) {
						width -=6;
					}
					else {
						width -=12;
					}
					entry=entry.substring(0,n-1);
				}
				else {
					if((!(entry.charAt(positioncurrent-1)!='.')) || !(entry.charAt(positioncurrent-1)!='-')) {
						width -=6;
					}
					else {
						width -=12;
					}
					pos=positioncurrent-1;
					entry =  new StringBuffer(entry.substring(0, pos)).append(entry.substring(positioncurrent)).toString();
				}
				positioncurrent--;
			}
			else if (positioncurrent == 0) {
				// With the cursor at 0, the character after it is removed instead. Example: "45"
				// becomes "5", and the pixel offset restarts at 0.
				entry =	entry.substring(positioncurrent+1);
				width = 0;
			}
		}
		if (entry.length() == 0) {
			isClear = true;
			width = 0;
			positioncurrent = 0;
		}
	}
	/**
	 * True while editing; paint draws the cursor only then.
	 */
	private boolean mustPaintCursor = false;
	
	/**
	 * Flipped on every paint while editing, so with the 500 ms repaints the cursor shows on
	 * alternate frames.
	 */
	private boolean blinkCursor = false;
	private TimerTask task;
	private Timer timer;
	/**
	 * Pending cursor moves set by traverse and carried out by the next paint that draws the
	 * cursor.
	 */
	private boolean left = false;
	private boolean right = false;
	/**
	 * When set, the next paint re-measures the cursor offset from the real string width.
	 */
	private boolean isFirst = false;
	/**
	 * Cursor line endpoints, kept between paints so an unmoved cursor is redrawn in place.
	 */
	private int x1;
	private int y1; 
	private int x2;
	private int y2;
	
	/**
	 * Time of the latest star press; together with oldTime it detects a second star within 500 ms.
	 */
	long transactionTime = 0;
	long oldTime = 0;
	
	boolean mExpSign = false;
	
	/**
	 * The Graphics from the latest paint; validate reads its font, so the item must have been
	 * painted before any key inserts text.
	 */
	Graphics graph = null;
	
	/**
	 * Cursor index into entry, from 0 to entry.length().
	 */
	int positioncurrent = 0;
	
	protected void paint(Graphics g, int w, int h) {
		g.setColor(255, 255, 255);
		
		g.setColor(0x7384D6);
		
		graph = g;
		
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString(entry, 3, 6, Graphics.TOP | Graphics.LEFT);
		g.setColor(0, 0, 0);
		// Measuring here resets the offset that insert and delete adjust by fixed steps.
		if (isFirst)
			width = g.getFont().stringWidth(entry);

		// blinking cursor, moved by the pending left/right request
		if (mustPaintCursor) {
			// Queued moves are applied only on visible-cursor frames, so a move can wait up to one
			// blink before it shows.
			if (blinkCursor) {
				
				if(left) {
				
					// Moving left subtracts the width step of the character that is now after the
					// cursor; going past the start clamps the index and offset to 0.
					positioncurrent--;
					
					if(positioncurrent>= 0) {
						if(!(entry.startsWith("-"))) {
							if((!(entry.charAt(positioncurrent)!='.')) || !(entry.charAt(positioncurrent)!='-')) {
								width -=6;
							}
							else {
								width -=12;
							}
							x1 = width;
							y1 = 6;
							x2 = width;
							y2 = (getPreferredHeight()-4);
						}
						else {

							if((!(entry.charAt(positioncurrent)!='.')) || !(entry.charAt(positioncurrent)!='-')) {
								width -=6;
							}
							else {
								width -=12;
							}
						}
					}				
					else {
						positioncurrent = 0;
					}
					
					if(width < 0)	width = 0;
					left = false;
				}	
				else if(right) {

					// A right move happens only while the offset is at most 162 pixels and the
					// cursor is not at the end.
					if(((width <= 162) && !last)) {
					String caracter = new StringBuffer().append(entry.charAt(positioncurrent)).toString();
					if (!last) {
					if (entry.startsWith("-") && caracter.equals("-")){		width +=6;
					}
					else {
					if(positioncurrent > entry.length()) {
						if((!(entry.charAt(positioncurrent)!='.')) || !(entry.charAt(positioncurrent)!='-')) {
							width +=6;
						}
						else {
							width +=12;
						}
					}
					else {
						last = true;
						if((!(entry.charAt(positioncurrent)!='.')) || !(entry.charAt(positioncurrent)!='-')) {
							if((!(entry.charAt(positioncurrent)!='.')) || !(entry.charAt(positioncurrent)!='-')) {
								width +=6;
							}
							else {
								width +=12;
							}
						}
						else {
							width +=6;
						}
					}
					}
					}
					
					x1 = width;
					x2 = width;
					positioncurrent++;
					}
					else {
						// Past 162 pixels the offset is pinned there instead of advancing.
						if (!last)
							width = 162;
					}
					right=false;
					y1 = 6;
					y2 = (getPreferredHeight()-4);
				} else {
					if (isFirst) {
						
						// On the first cursor paint after a reset, the measured width gets one
						// extra pixel.
						width += 1;
			        	x1 = width;
			        	x2 = x1;
			        	isFirst = false;
					} else {	
						x1 = width;
						x2 = width;
					}
					y1 = 6;
					y2 = (getPreferredHeight()-4);
				
				}
				
				// The line is drawn one pixel right of the computed x, from 6 pixels below the top
				// to 4 above the preferred height.
				g.drawLine(x1+1, y1, x2+1, y2);
			}

			blinkCursor = !blinkCursor;
		}
	}
	private boolean last = false;
	/**
	 * Puts the cursor at the end of the new text; it repaints only when the Form is on screen.
	 */
	public final void setString(String s) {
		entry = s;
		positioncurrent = entry.length();
		if (container.isShown())
			repaint();
	}
	
	/**
	 * Moves the cursor to the end, cancels pending moves, and makes the next paint re-measure the
	 * offset.
	 */
	public void initialize() {
		positioncurrent = entry.length();
		right = false;
		left = false;
		isFirst = true;
	}
	
	public final String getString() {
		return entry;
	}
	
	/**
	 * Ending editing also stops the blink thread's loop.
	 */
	protected void traverseOut() {
		setEditable(false);
		
		mustPaintCursor = false;
		positioncurrent = entry.length(); 
		right = false;
		left = false;
		isFirst = true;
	}
	
	/**
	 * Each call turns editing on. Returning true keeps focus here; returning false lets the Form
	 * move focus. Example: entering from above, DOWN with location UPPER gives IN and true; the
	 * next DOWN gives LOWER and false.
	 */
	protected boolean traverse(int dir, int viewportWidth, int viewportHeight,
			int[] visRect_inout) {
		mustPaintCursor = true;
		
		blinkCursor = true;
		
		setEditable(true);
		
		if(horz && vert) {
			switch (dir) {
			case Canvas.UP:
				if (location == LOWER) {
					location = IN;
				} else if (isInChoice){
					location = IN;
					return true;
				} else {
					location = UPPER;
					right = false;
					left = false;
					isFirst = true;
					return false;
				}
				
				break;

			case Canvas.LEFT:
				
				left = true;
				if(positioncurrent<0) {
					positioncurrent=0;
				}
				if(entry.length()==0) {
					width=0;
					left=false;
				
				}
				repaint();
				return true;
				
			case Canvas.RIGHT:
				
				right=true;
				last = false;
				// A right move with the cursor already at the end is cancelled right away.
				if(positioncurrent==entry.length()) {
					right = false;
					last = true;
				}
				repaint();
				return true;
				
			case Canvas.DOWN:
				if (location == UPPER) {
					location = IN;
				} else {
					location = LOWER;
					if (isInChoice) {
						isInChoice = false;
						return true;
					} else {
						right = false;
						left = false;
						isFirst = true;
					
						return false;
					}
				}
				break;
			}
		} else if (horz || vert){
			switch (dir) {
			case Canvas.UP:
			case Canvas.LEFT:
				if (location == LOWER) {
					location = IN;
				} else {
					location = UPPER;
					right = false;
					left = false;
					isFirst = true;
					return false;
				}
				
				break;

			case Canvas.RIGHT:
			case Canvas.DOWN:
				if (location == UPPER) {
					location = IN;
				} else {
					location = LOWER;
						right = false;
						left = false;
						isFirst = true;
					
						return false;
				}
				break;
			}
			
		}
		
		// Other directions, and moves that stay IN, keep focus.
		return true;
	}

	public void run() {
		// repaint periodically so the cursor blinks while editing
		while (editable && th == Thread.currentThread()) {
			try {
				repaint();
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void setEditable(boolean pEditable) {
		this.mustPaintCursor = pEditable;
		// A blink thread starts only when going from not editable to editable, so one runs per
		// editing session; it ends once editable is false or a later session's thread started.
		if (pEditable && !editable) {
			editable = pEditable;
			 th = new Thread(this);
			 th.start();
		} editable = pEditable;
	}

	/**
	 * Stores this item's toString text for getReference; it stays empty until this is called.
	 */
	protected void setReference() {
		reference = this.toString();
		
	}
	
	public String getReference() {
		return reference;
	}
	
	private String insering = "";
	
	private String lastCaracter = "";
	
	private String insert(String pText) {
		String strRet = "";
		
		insering = pText;
		
		int tam = 0;
		
		if(validate(pText, positioncurrent))
		{
		if(entry.length()>0 && !pText.equals("")) {
			
			// minus toggles the sign of the exponent or of the whole number
			if(pText.equals("-")) {
				// With no 'e', indexOf gives -1, so this branch toggles a leading minus on the
				// whole text ("12" becomes "-12"). With an 'e' before the cursor it toggles the
				// exponent sign instead ("1e5" becomes "1e-5").
				if (entry.indexOf("e") < positioncurrent) {
					String strexp = entry.substring(entry.indexOf("e")+1);
					if (strexp.indexOf("-") != -1) {
						strexp = strexp.substring(1);
						strRet = new StringBuffer(entry.substring(0, entry.indexOf("e")+1)).append(strexp).toString();
						width-=6;
						positioncurrent--;
					} else {
						strRet = new StringBuffer(entry.substring(0, entry.indexOf("e")+1)).append(pText).append(strexp).toString();
						width+=6;
						positioncurrent++;
					}
				}else {
					// Reached only with the cursor at or before the 'e'; this toggles the mantissa
					// sign, as when "1e5" becomes "-1e5".
					String first = new StringBuffer().append(entry.charAt(0)).toString();
					if(first.equals("-")) {
						width -=7;
						positioncurrent--;
						strRet=entry.substring(1);
					}
					else {
						width +=7;
						positioncurrent++;
						strRet = new StringBuffer(pText).append(entry).toString();
					}
		    	}
			}
			else {
				
	    		strRet = new StringBuffer(entry.substring(0, positioncurrent)).append(pText).append(entry.substring(positioncurrent)).toString();
	 
	    		if (pText.equals(".")) 
	    			width +=6;
	    		else
	    			width +=12;
	    		positioncurrent++;

	       	}
		}		

		else {
			
			// Empty text gets the characters appended; an empty addition leaves the text and the
			// cursor unchanged.
			strRet = new StringBuffer(entry).append(pText).toString();

			if(!pText.equals("")) {
				positioncurrent++;
			
				if (pText.equals(".")) 
					width +=6;
				 else
					width +=12;
			}
			
		}
		}
		else {
		
			strRet = entry; 
		}
		
		right = false;
		left = false;
		// Clearing isFirst keeps the stepped offset instead of re-measuring it on the next paint.
		isFirst = false;
		
		return strRet;
	}
	
	public boolean isInChoice() {
		return isInChoice;
	}

	public void setInChoice(boolean isInChoice) {
		this.isInChoice = isInChoice;
	}
	
	/**
	 * Refuses additions that would make the text wider than 130 pixels, and a '0' typed at
	 * position 0 in front of existing text. Example: "5" with the cursor at 0 refuses 0, but empty
	 * text accepts it.
	 */
	private boolean validate(String pText, int pPosition) {
		boolean isvalidate = false;
		
		int size_entry = 0;
		int size=0;;
		
		if(entry ==null) return isvalidate;
		
		size = graph.getFont().stringWidth(pText);
		size_entry = graph.getFont().stringWidth(entry);
		
		// text must fit into the field
		if(size_entry+size>130){
			return isvalidate;
		}
	
		// no leading zero in front of existing digits
		if(pPosition==0 && pText.equals("0")){
			
			if(entry.length()>0){
			return isvalidate;
			}
		}
		isvalidate = true;
		return isvalidate;
	}
}
