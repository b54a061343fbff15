/*
 * On each timer tick, asks the owning text field to repaint its cursor region.
 */
package com.siemens.mp.app.calculatorconverter;

import java.util.TimerTask;

final class CursorRepaintTask extends TimerTask
{
    final UnitConverterTextField owner;
    
    CursorRepaintTask(UnitConverterTextField inputField)
    {
        owner = inputField;
    }

    public void run()
    {
        // Width and preferred height are read at run time, so the region tracks the field's
        // current size.
        owner.repaintCursor(owner.width + 4, 3, owner.width + 4, owner.getPreferredHeight() - 3);
    }
}
