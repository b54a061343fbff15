/*
 * Keeps graphic objects in a native manager and records each one in a Java Vector. Add, insert and
 * delete update the native side first and then the Vector; the Vector tracks only membership,
 * because insertObject appends whatever the position. Painting passes the native image of an Image
 * or ExtendedImage and skips null images. createTextureBits packs pixel bytes into bits.
 */
package com.siemens.mp.game;

import com.siemens.mp.misc.NativeMem;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GraphicObjectManager extends NativeMem {
    private Object nativeObject;

    private native void createGOManager();
    public GraphicObjectManager() {
        createGOManager();
    }
    private Vector objects = new Vector();

    public void addObject(GraphicObject gobject)
    {
        addObject1(gobject);
        objects.addElement(gobject);
    }
    private native void addObject1(GraphicObject gobject);
    public void insertObject(GraphicObject gobject, int position)
    {
        insertObject1(gobject, position);
        objects.addElement(gobject);
    }
    private native void insertObject1(GraphicObject gobject, int position);
    
    public native int getObjectPosition(GraphicObject gobject);
    public native GraphicObject getObjectAt(int position);


    public void deleteObject(GraphicObject gobject)
    {
    	deleteGObject(gobject);
    	objects.removeElement(gobject);
    }
    private native void deleteGObject(GraphicObject gobject);
    
    
    public void deleteObject(int position) {
        GraphicObject go;
        // The object is fetched before the native delete so the same object can then be removed
        // from the Vector.
        go = getObjectAt(position);
        deleteObject1(position);
        objects.removeElement(go);
    }
    private native void deleteObject1(int position);
    
    
    

    public void paint(Image image, int x, int y) throws IllegalArgumentException {
        if(image != null){
        	paintNative(com.siemens.mp.ui.Image.getNativeImage(image), x, y);
        }
    }

    public void paint(ExtendedImage eimage, int x, int y) throws IllegalArgumentException {
        if(eimage != null){
        	paintNative(com.siemens.mp.ui.Image.getNativeImage(eimage.getImage()), x, y);
        }
    }

    private native void paintNative(com.siemens.mp.ui.Image image, int x, int y)  throws IllegalArgumentException;

	public static byte[] createTextureBits(int width, int height, byte[] pixels) {
         
       // Each row packs into width / 8 bytes, with the leftmost pixel in the most significant bit.
       // For width 16 and height 2, the texture has 4 bytes.
       int widthBytes = width>>3;
        byte[] texture = new byte[widthBytes*height];
        for(int y=0; y<height; y++){
        	for(int x=0; x<width; x+=8){
        		int t = 0;
        		for(int bit=0; bit<8; bit++){
        			t<<=1;
        			// Pixels are read row by row: for a 16-wide image, pixel (3, 1) is pixels[3 +
        			// 16] = pixels[19].
        			t|=pixels[x+bit+y*width];
        		}
        		texture[(x>>3)+y*widthBytes] = (byte)t;
        	}
        }
       return texture;
    }
    

  

}
