package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;

/**
 * What a GraphicObjectManager holds and paints. The manager's paint hands each visible object, in
 * the manager's order, the target image's Graphics and the paint offset; the object draws its own
 * pixels.
 */
public abstract class GraphicObject {
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    protected abstract void paint(Graphics g, int x, int y);
}
