/*
 * Points device storage at a fresh temporary folder before each test. It then drives File through
 * writing, reading, listing, renaming, deleting and copying there, and through its name rules.
 */
package com.siemens.mp.io;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** com.siemens.mp.io.File on the device stand-in's storage (the folder set by device.storage). */
public class FileTest {
    /**
     * A new empty folder for each test, removed after it.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void useStorage() {
        // Set before each test so File resolves names into this test's folder.
        System.setProperty("device.storage", storage.getRoot().getPath());
    }

    @Test
    public void writesReadsListsRenamesAndDeletesInTheStorage() throws Exception {
        File file = new File();
        byte[] data = {1, 2, 3, 4, 5};
        int fd = file.open("save.dat");
        // A descriptor of at least 0 means the file opened.
        assertTrue(fd >= 0);
        assertEquals(5, file.write(fd, data, 0, 5));
        assertEquals(5, file.length(fd));
        // seek returns 0 here, moving back to the start for the read.
        assertEquals(0, file.seek(fd, 0));
        byte[] back = new byte[8];
        // Reads into offset 1 of an 8-byte buffer, so bytes 1 to 5 must equal the data.
        assertEquals(5, file.read(fd, back, 1, 5));
        assertArrayEquals(data, Arrays.copyOfRange(back, 1, 6));
        assertTrue(file.close(fd) >= 0);
        assertTrue(new java.io.File(storage.getRoot(), "save.dat").isFile());

        // The storage root, listed as "./", holds only this file.
        assertArrayEquals(new String[] {"save.dat"}, File.list("./"));
        // rename and delete give a positive result on success; deleting a missing file gives a
        // negative one.
        assertTrue(File.rename("save.dat", "moved.dat") > 0);
        assertEquals(0, File.exists("save.dat"));
        assertEquals(1, File.exists("moved.dat"));
        assertTrue(File.delete("moved.dat") > 0);
        assertEquals(0, File.exists("moved.dat"));
        assertTrue(File.delete("moved.dat") < 0);
    }

    @Test
    public void namesLeavingTheStorageOrEmptyAreRefusedAndDriveNamesAreFull() throws Exception {
        // A name with ".." anywhere, even inside "a..b", is refused, and so are empty and null
        // names.
        for (String bad : new String[] {"../x.dat", "dir/../x.dat", "a..b", "a:/../x", "", null}) {
            try {
                File.checkFileName(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Plain names and sub-folder names are inside storage; a drive letter with either slash,
        // or a leading "/", is outside.
        assertEquals(File.INSIDE_STORAGE_PATH, File.checkFileName("x.dat"));
        assertEquals(File.INSIDE_STORAGE_PATH, File.checkFileName("dir/x.dat"));
        assertEquals(File.OUTSIDE_STORAGE_PATH, File.checkFileName("a:/dir/x.dat"));
        assertEquals(File.OUTSIDE_STORAGE_PATH, File.checkFileName("a:\\x.dat"));
        assertEquals(File.OUTSIDE_STORAGE_PATH, File.checkFileName("/x.dat"));
        // A leading "./" is dropped, so both forms build the same path.
        assertTrue(File.buildPath("./x.dat").endsWith(java.io.File.separator + "x.dat"));
        assertEquals(File.buildPath("x.dat"), File.buildPath("./x.dat"));
        // a file copied onto itself stays; a folder is no source
        java.nio.file.Files.write(storage.newFile("c.txt").toPath(), new byte[] {7});
        assertEquals(1, File.copy("c.txt", "c.txt"));
        assertEquals(1, new java.io.File(storage.getRoot(), "c.txt").length());
        storage.newFolder("dir");
        // Copying a folder gives -1 and creates no target.
        assertEquals(-1, File.copy("dir", "d.txt"));
        assertEquals(0, File.exists("d.txt"));
    }
}
