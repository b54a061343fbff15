package RennoNia;

import com.siemens.mp.game.GraphicObjectManager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/** What every scene draws with: the graphic objects, the 101x64 back buffer and resource reading. */
class Assets {
    static GraphicObjectManager objectManager;
    static Image screenImage;
    private static InputStream resource;

    Assets() {
        objectManager = new GraphicObjectManager();
        screenImage = Image.createImage(101, 64);
    }

    static void openResource(String name) {
        resource = Assets.class.getResourceAsStream(name);
    }

    /** The next count bytes of the open resource; what it lacks stays 0. */
    static byte[] readBytes(int count) {
        byte[] bytes = new byte[count];
        try {
            for (int done = 0, n; done < count && (n = resource.read(bytes, done, count - done)) > 0; ) {
                done += n;
            }
        } catch (IOException e) {
        }
        return bytes;
    }

    static void closeResource() {
        try {
            resource.close();
        } catch (IOException e) {
        }
        resource = null;
    }
}
