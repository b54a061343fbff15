/*
 * Timer task that asks its text field to repaint the cursor each time it fires.
 */
package com.siemens.mp.app.calculatorconverter;

import java.util.TimerTask;

final class CursorBlinkTask extends TimerTask
{
    final UnitConverterTextField owner;
    
    CursorBlinkTask(UnitConverterTextField inputField)
    {
        owner = inputField;
    }

    public void run()
    {
        // Width plus 4 is passed twice, bounded by 3 and preferred height minus 3.
        owner.repaintCursor(owner.width + 4, 3, owner.width + 4, owner.getPreferredHeight() - 3);
    }

    
}
