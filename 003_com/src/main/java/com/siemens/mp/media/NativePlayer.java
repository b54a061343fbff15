/*
 * Plays sounds through native methods for a Player built from either an InputStream with a MIME
 * type or a locator string. The locator constructor picks the format and protocol from the
 * locator's extension and scheme, derives a cache filename, and reuses an existing file of that
 * name when one is found. prefetch reads the whole source once, either into a file or into the
 * sound_data array depending on the reported size, and converts MIDI to the internal .si3 format
 * when si3 support is flagged. start then hands the filename or the array to native playback.
 * start calls prefetch and prefetch calls realize, so callers may skip steps, while stop,
 * deallocate and close step the state back down. The static initializer runs native init and sets
 * the format support flags from Manager's content types; the listener, debug stream and these
 * flags are static and shared by every player.
 */
package com.siemens.mp.media;

import com.siemens.mp.io.File;
import com.siemens.mp.media.control.VolumeControl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.StreamConnection;

/**
 * Base implementation of Player interface which utilizes Siemens specific
 * API for media playback
 */
public final class NativePlayer implements Player, VolumeControl, TimeBase {
    /**
     * Input connection and stream
     */
    private InputConnection inputconn   = null;
    /**
     * Set by the stream constructor or opened by the locator constructor or prefetch; the finally
     * block of prefetch always nulls it, so a source is read at most once per prefetch.
     */
    private InputStream instream        = null;

    /**
     * Location of remote file
     */
    private String location             = null;

    /**
     * Filename in writable file system
     */
    private String filename             = null;
    /**
     * Whole sound kept in memory when protocol is not PROT_FILE; deallocate does not clear it, so
     * a later prefetch skips reading and start plays it again.
     */
    private byte[] sound_data           = null;

    /**
     * Type and protocol inform if it is location based or stream based
     * playback. If data is stored internally it does not matter whether
     * it was read from a stream or location
     */
    private int type                    = SOUND_UNKNOWN;
    /**
     * PROT_FILE means filename names a file in the writable file system and start plays that file.
     * The stream constructor leaves this PROT_UNKNOWN, so prefetch always reads a provided stream.
     */
    private int protocol                = PROT_UNKNOWN;
    /**
     * Passed unchanged to the native play calls; setLoopCount stores -1 as 0.
     */
    private int loopcount               = 1;

    /**
     * Volume information
     */
    private int volume                  = 50;
    /**
     * stop, endOfMedia and deallocate compare states with '>', which relies on STARTED ordering
     * above PREFETCHED and PREFETCHED above REALIZED.
     */
    private int state                   = Player.UNREALIZED;
    /**
     * While set, start plays at volume 0; the stored volume level is kept so unmuting restores it
     * on the next start.
     */
    private boolean is_muted            = false;

    /**
     * Values which represent different sound formats and locations
     */
    private static final int SOUND_UNKNOWN = -1;
    /**
     * Format codes passed as the type argument to playSoundFile and playSoundData.
     */
    private static final int SOUND_WAVE = 0;
    private static final int SOUND_MIDI = 1;
    /**
     * MIDI data already converted into the .si3 format; getContentType still reports it as MIDI.
     */
    private static final int SOUND_MIDI_INT = 2;
    private static final int SOUND_MMF = 3;
    private static final int SOUND_TONE = 4;

    /**
     * Source kinds; PROT_FILE is also assigned later once data has been stored in, or found in,
     * the file system.
     */
    private static final int PROT_UNKNOWN = -1;
    private static final int PROT_RESOURCE = 0;
    private static final int PROT_FILE = 1;
    private static final int PROT_HTTP = 2;

    /**
     * Supported formats
     */
    private static final String AUDIO_MIDI = "audio/x-mid";
    /**
     * Compared against the stream constructor's type argument and against Manager's supported
     * content types in the static initializer.
     */
    private static final String AUDIO_WAVE = "audio/x-wav";
    private static final String AUDIO_MMF = "application/x-smaf";
    private static final String AUDIO_TONE = "audio/x-tone-seq";

    /**
     * Error messages
     */
    private static final String UnsupportedContent = "Unsupported content type";
    /**
     * Used when the format cannot be determined or is not flagged as supported.
     */
    private static final String UnsupportedProtocol = "Unsupported protocol";


    /**
     * Sizes of maximum buffers in bytes
     */
    private static final int INPUT_BUFFER_SIZE = 1024;
    /**
     * A stream whose available() exceeds this many bytes is written to a file in prefetch; 128
     * bytes or fewer stay in memory.
     */
    private static final int MAX_BUFFER_SIZE = 128;

    /**
     * Read only at class load and by trace callers; when true at load, the static block opens
     * debug.log as debugOut.
     */
    private static boolean debug = false;
    private static OutputStream debugOut = null;
    /**
     * Shared by all players; created on the first addPlayerListener call and returned by
     * getPlayerListener.
     */
    private static NativePlayerListener listener = null;
    /**
     * Checked before looking for a cached .si3 copy of a MIDI file and before converting MIDI data
     * in prefetch and start.
     */
    private static boolean supports_si3 = false;
    /**
     * The static initializer sets these from Manager's content type list; the locator constructor
     * rejects an extension whose flag is false.
     */
    private static boolean supports_midi = false;
    private static boolean supports_wave = false;
    private static boolean supports_mmf = false;
    private static boolean supports_tone = false;

    /**
     * Constructor used when a stream was provided
     * @param instream will be used as source for data
     * @param type content type
     */
    NativePlayer(InputStream instream, String type) throws MediaException, IOException {
        // No support flag is checked on this path, unlike the locator constructor. The filename is
        // the stream's hashCode plus an extension, e.g. hashCode 12345 with "audio/x-wav" gives
        // "12345.wav", so prefetch has a name under which to store large data.
        this.instream   = instream;
        this.location   = null;

        if (type.equals(AUDIO_WAVE)) {
            this.type       = SOUND_WAVE;
            this.filename   = instream.hashCode() + ".wav";
        } else if (type.equals(AUDIO_MIDI)) {
            this.type       = SOUND_MIDI;
            this.filename   = instream.hashCode() + ".mid";
        } else if (type.equals(AUDIO_MMF)) {
            this.type       = SOUND_MMF;
            this.filename   = instream.hashCode() + ".mmf";
        } else if (type.equals(AUDIO_TONE)) {
            this.type       = SOUND_TONE;
            this.filename   = instream.hashCode() + ".seq";
        } else {
            // Any other MIME type is rejected; a null type fails earlier with a
            // NullPointerException from equals.
            throw new MediaException(UnsupportedContent);
        }
    }

    /**
     * Constructor used when a locator was provided
     * @param locator origin of data and format and type
     */

    NativePlayer(String locator) throws MediaException, IOException  {
        // The extension decides the format and the scheme decides the protocol. ".seq" is not
        // accepted here, so tone sequences can only arrive through the stream constructor.
        this.location = locator;

        if (locator != null) {
            if (locator.endsWith(".mid")) {
                if (!supports_midi) {
                    throw new MediaException(UnsupportedContent);
                }
                this.type = SOUND_MIDI;
            } else if (locator.endsWith(".si3")) {
                if (!supports_si3) {
                    throw new MediaException(UnsupportedContent);
                }
                this.type = SOUND_MIDI_INT;
            } else if (locator.endsWith(".wav")) {
                if (!supports_wave) {
                    throw new MediaException(UnsupportedContent);
                }
                this.type = SOUND_WAVE;
            } else if (locator.endsWith(".mmf")) {
                if (!supports_mmf) {
                    throw new MediaException(UnsupportedContent);
                }
                this.type = SOUND_MMF;
            } else {
                throw new MediaException(UnsupportedContent);
            }
        }

        if (locator.startsWith("file:") ||
            locator.startsWith("storage:")) {
            /**
             * Local file
             * get filename
             */
            if (debug) {
                trace("playing local file");
            }
            this.location = null;
            this.protocol = PROT_FILE;
            int sindex = locator.lastIndexOf('/') + 1;
            this.filename = locator.substring(sindex);
        } else {
            /**
             * Somehow find out if we can already find filename in system
             */
            int index = locator.indexOf(':');

            // With no scheme the locator is treated as a resource path: "snd/beep.mid" becomes
            // location "/snd/beep.mid" and filename "_snd_beep.mid", so slashes never reach the
            // file name.
            if (index == -1) {
                this.protocol = PROT_RESOURCE;

                if (locator.indexOf('/') != 0) {
                    this.location = '/' + locator;
                }

                this.filename = this.location.replace('/', '_');
            } else {
                // Schemes other than http and resource keep PROT_UNKNOWN but still get a filename
                // and are later opened through Connector.
                if (locator.startsWith("http:")) {
                    this.protocol = PROT_HTTP;
                } else if (locator.startsWith("resource:")) {
                    this.protocol = PROT_RESOURCE;
                }

                // Skips the colon and the slashes after the scheme by walking index forward. The
                // loop body is empty because the pre-increment in the condition moves it.
                while (locator.charAt(++index) == '/') {
                }

                this.filename = this.location.substring(index).replace('/', '_');
            }

            /**
             * If this is a midi file check first if si3 file exists.
             * File.exists returns 1 for an existing file.
             */
            if (this.type == SOUND_MIDI && supports_si3) {
                // "beep.mid" gives "beep.si3"; if that converted file is already stored it is
                // preferred and the type switches to the internal format.
                String si3 = this.filename.substring(0, this.filename.lastIndexOf('.')) + ".si3";
                if (File.exists(si3) == 1) {
                    this.filename = si3;
                    this.type = SOUND_MIDI_INT;
                }
            }

            /**
             * Check if file already existing. if so reset location to null
             */
            if (File.exists(this.filename) == 1) {
                if (debug) {
                    trace("cached file found");
                }

                // A cached copy was found: clearing location prevents the source from being
                // opened, and PROT_FILE makes prefetch skip reading and start play the file.
                this.location = null;
                this.protocol = PROT_FILE;
            }
        }

        /**
         * Check if data should be read from resource or http location
         */
        if (this.location != null) {
            if (debug) {
                trace("File " + this.filename + " does not exist. Reading from " + this.location);
            }

            // A resource is loaded with getResourceAsStream relative to this class, resolved as
            // absolute because of the leading '/'. Other schemes go through Connector, and
            // inputconn is kept so stop, prefetch and deallocate can close it.
            if (this.protocol == PROT_RESOURCE) {
                this.instream = getClass().getResourceAsStream(this.location);
            } else {
                this.inputconn = (InputConnection) Connector.open(this.location);
                this.instream = this.inputconn.openInputStream();
            }
        }
        // Printed whether or not debug is set.
        System.out.println("NativePlayer(" + locator + "), filename: " + this.filename);
    }

    /**
     * realize() of Player interface
     */
    public void realize() throws MediaException {
        // Only UNREALIZED moves to REALIZED; calling this when already REALIZED or later leaves
        // the state unchanged.
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        if (state == Player.UNREALIZED) {
            state = Player.REALIZED;
        }
        if (debug) {
            trace("Player.realize()");
        }
    }

    /**
     * prefetch method of Player interface
     * Reads available data and transfers it to locator. i.e. file system or buffer
     */
    public void prefetch() throws MediaException {
        // read and data are declared outside the try so the OutOfMemoryError handler can still
        // write the chunk that was in hand when memory ran out.
        int read = 0;
        StreamConnection fileconn   = null;
        OutputStream outstream      = null;
        byte data[]                 = null;

        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        if (debug) {
            trace("Player.prefetch()");
        }
        // realize throws IllegalStateException only for CLOSED, which was already excluded above.
        if (state != Player.REALIZED) {
            realize();
        }

        try {

            /**
             * If sound will be played from stream we have to read all data first
             */
            // Data read before (kept by deallocate) is played again without reading the source.
            if (this.protocol != PROT_FILE && this.sound_data == null) {

                // instream is null when an earlier prefetch or stop cleared it, so the location is
                // reopened through Connector.
                if (this.instream == null) {

                    this.inputconn = (InputConnection)Connector.open(this.location);
                    this.instream = this.inputconn.openInputStream();
                }

                // The size reported by available() drives both the storage choice and the chunk
                // size. For 5000 bytes, data goes to a file in 1024-byte chunks. For 100 bytes it
                // stays in memory with a 100-byte buffer. For 0 (size not known) it is read into
                // memory in 1024-byte chunks.
                int readsize = instream.available();
                int buffsize = (readsize > 0) ? Math.min(readsize, INPUT_BUFFER_SIZE) : INPUT_BUFFER_SIZE;

                if (debug) {
                    trace("filesize: "+readsize);
                }
                if (debug) {
                    trace("available system memory: " + Runtime.getRuntime().freeMemory());
                }
                // Large data goes to the file named by filename. Free space is checked twice:
                // first to decide whether deleteSoundFiles should run, then to fail with
                // MediaException if there is still too little.
                if (readsize > MAX_BUFFER_SIZE) {
                    /**
                     * Check if we have enough memory on the locator
                     * Otherwise delete other sounds

                     */
                    if (File.spaceAvailable() < readsize) {
                        deleteSoundFiles();
                    }

                    if (readsize > File.spaceAvailable()) {
                        /**
                         * No available space on storage. Giving up
                         */
                        throw new MediaException("Unable to store sound data");
                    }

                    if (debug) {
                        trace("store data in filesystem");
                    }

                    /**
                     * Open file for writing
                     */
                    fileconn = (StreamConnection)Connector.open("file://"+this.filename);
                    // Setting PROT_FILE here sends the code after the read loop to the file branch
                    // and makes start play the file instead of sound_data.
                    outstream = fileconn.openOutputStream();

                    this.protocol = PROT_FILE;

                } else {

                    if (debug) {
                        trace("store data in bytearray stream");
                    }

                    /**
                     * Storing data in buffer as long as the size does not
                     * exceed MAX_BUFFER_SIZE
                     */
                    outstream = new ByteArrayOutputStream(buffsize);
                }

                // Reused for every chunk; read keeps the length of the last chunk read, which the
                // OutOfMemoryError handler relies on.
                data = new byte[buffsize];

                /**
                 * Read date and store it in previously initialized location
                 */
                while ((read = this.instream.read(data)) > 0) {
                    /**
                     * As long as there is data to read ..
                     */
                    outstream.write(data, 0, read);

                    if (debug) {
                        trace(read+" bytes written");
                    }
                }

                /**
                 * No data left to read
                 */
                if (this.protocol == PROT_FILE) {
                    /**
                     * Convert data to internal format if necessary
                     */
                    if (this.type == SOUND_MIDI && this.supports_si3) {
                        /**
                         * Convert the stored midi file into an si3 file
                         */
                        String si3 = this.filename.substring(0, this.filename.lastIndexOf('.')) + ".si3";

                        // If conversion fails, type and filename stay at the stored MIDI file and
                        // start plays that instead.
                        if (convertMidiFile(this.filename, si3)) {
                            /**
                             * Conversion successful
                             * We can now pass this file to playSoundFile
                             */
                            this.type = SOUND_MIDI_INT;
                            this.filename = si3;
                        }
                    }
                } else {
                    /**
                     * Data remains in byte stream
                     * Store data in array and close stream
                     */
                    ByteArrayOutputStream barray = (ByteArrayOutputStream) outstream;

                    // Small MIDI data is converted in memory, and the result is also written as a
                    // .si3 file so a later player built from the same locator can find it as a
                    // cached copy.
                    if (this.type == SOUND_MIDI && this.supports_si3) {
                        StreamConnection midConn = null;
                        OutputStream midstr = null;

                        /**
                         * Convert current data and write it to the file system
                         */
                        if (debug) {
                            trace("Converting MIDI data");
                        }

                        // The converted bytes are kept in sound_data even if writing the .si3 file
                        // below fails. In that case protocol is unchanged and start plays
                        // sound_data.
                        this.sound_data = convertMidiData(barray.toByteArray());

                        // Set before the write is attempted, so start uses the internal format
                        // whether the data is then played from the file or from sound_data.
                        this.type = SOUND_MIDI_INT;

                        try {
                            /**
                             * Update filename
                             */
                            String si3 = this.filename.substring(0, this.filename.lastIndexOf('.')) + ".si3";
                            if (debug) {
                                trace("Writing internal midi data to file");
                            }
                            // Any failure here is only traced; protocol and filename are switched
                            // below only after the write has completed.
                            midConn = (StreamConnection)Connector.open("file://"+si3);
                            midstr = midConn.openOutputStream();
                            midstr.write(this.sound_data);
                            midstr.close();

                            this.protocol = PROT_FILE;
                            this.filename = si3;

                        } catch (IOException e) {
                            if (debug) {
                                trace("Couldn't write internal sound data");
                            }
                        } catch (Throwable e) {
                            if (debug) {
                                trace(e.toString());
                            }
                        } finally {
                            if (debug) {
                                trace("closing files");
                            }
                            try {
                                if (midstr != null) {
                                    midstr.close();
                                }
                            } catch (IOException e) {}
                            try {
                                if (midConn != null) {
                                    midConn.close();
                                }
                            } catch (IOException e) {}
                            // Cleanup runs whether or not the .si3 file was written.
                            midConn = null;
                        }
                    } else {
                        /**
                         * No special conversion necessary
                         */
                        this.sound_data = barray.toByteArray();
                    }
                }
                /**
                 * Reference to output stream no longer needed.
                 */
                outstream.close();
                // Nulled so the outer finally does not close the same stream again.
                outstream = null;
            }
        } catch (IOException e) {
            // On a read error the input connection is closed and both input fields are cleared so
            // the next prefetch reopens the source. The state is not advanced.
            if (debug) {
                trace("IOException when reading data");
            }
            /**
             * Something went wrong
             */
            try {
                if (this.inputconn != null) {
                    this.inputconn.close();
                }
                this.inputconn = null;
                this.instream = null;
            } catch (IOException je) {}
            throw new MediaException("Error reading data");

        } catch (OutOfMemoryError e) {
            // Runs when buffering in memory exhausts the heap. The bytes already buffered, then
            // the chunk in hand, then the rest of the stream are written to the file named by
            // filename. If outstream is a file stream the cast fails and MediaException "No data"
            // is thrown.
            if (debug) {
                trace("No memory. Storing file");
            }

            /**
             * Lots of data... going to file system
             * we can drop what we read so far into it
             */
            StreamConnection connection = null;
            OutputStream ostream = null;

            try {
                ByteArrayOutputStream barray = (ByteArrayOutputStream) outstream;
                connection = (StreamConnection)Connector.open("file://"+this.filename);
                // This local array shadows the field, so the field stays unset and start plays the
                // written file.
                byte[] sound_data = barray.toByteArray();

                /**
                 * First we check whether there is enough space left
                 */
                if (instream.available() > File.spaceAvailable()) {
                    // available() now reports only what remains unread, so this space check covers
                    // the rest of the stream and not what is already buffered.
                    deleteSoundFiles();
                }
                if (instream.available() > File.spaceAvailable()) {
                    /**
                     * Giving up
                     */
                    throw new MediaException("Unable to store sound data");
                }

                ostream = connection.openOutputStream();

                /**
                 * Write bytearray that we already read
                 */
                ostream.write(sound_data);

                /**
                 * Write just read data
                 */
                ostream.write(data, 0, read);

                // read still holds the length of the chunk whose write to the byte array ran out
                // of memory, so this count includes that chunk.
                if (debug) {
                    trace( (sound_data.length+read) + " written");
                }

                /**
                 * Store current stream in binary file
                 */
                while ((read = this.instream.read(data)) > 0) {
                    ostream.write(data, 0, read);
                    if (debug) {
                        trace(read+" written");
                    }
                }

                /**
                 * Stream closed
                 * locator is now internal
                 */
                connection.close();
                // Clearing location and setting PROT_FILE makes start play the file that was just
                // written.
                this.location = null;
                this.protocol = PROT_FILE;

            } catch (IOException oute) {
                if (debug) {
                    trace("Couldn't write file");
                }
                throw new MediaException("Couldn't write to file");
            } catch (ClassCastException cce) {
                if (debug) {
                    trace("No data to write");
                }
                // Reached when outstream was a file stream and not a byte array.
                throw new MediaException("No data");
            } catch (Throwable t) {
                if (debug) {
                    trace(t.toString());
                }
                // Any other failure, including MediaException thrown by the space check above,
                // surfaces as this generic error.
                throw new MediaException("Unknown error");
            } finally {
                try {
                    if (debug) {
                        trace("closing files");
                    }
                    if (ostream != null) {
                        ostream.close();
                    }

                } catch (IOException ioe) {
                }
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (IOException ioe) {
                }
            }
        } catch (Throwable t) {
            if (debug) {
                trace(t.toString());
            }
            throw new MediaException("Unknown error");
        } finally {
            // Runs on every path, success included: outputs and the input connection are closed
            // and instream is nulled, so the source is never read twice.
            try {
                if (outstream != null) {
                    outstream.close();
                }
            } catch (IOException e) {}
            try {
                if (fileconn != null) {
                    fileconn.close();
                }
            } catch (IOException e) {}
            try {
                if (this.inputconn != null) {
                    this.inputconn.close();
                }
            } catch (IOException e) {}

            this.instream = null;
            fileconn = null;
            this.inputconn = null;
        }
        // Reached only when no exception escaped, whether data ended in a file or in sound_data.
        state = Player.PREFETCHED;
    }

    /**
     * Starts playback of data
     */
    public void start() throws MediaException {

        // A player still UNREALIZED or REALIZED is prefetched here first; a failed prefetch throws
        // before playback is tried.
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        if (debug) {
            trace("Player.start ()");
        }
        if (state != Player.PREFETCHED) {
            prefetch();
        }
        if (state != Player.PREFETCHED) {
            throw new IllegalStateException();
        }

        boolean success = false;

        // Muting sends volume 0 without changing the stored level.
        int vol = (this.is_muted == true) ? 0 : this.volume;

        /**
         * Depending on protocol handle sound data
         */
        if (this.protocol != PROT_FILE) {
            // With no file to play, the data must already be in memory.
            if (this.sound_data == null) {

                throw new MediaException("No data");
            }

            // SOUND_UNKNOWN and unmatched codes leave success false, ending in "Error trying to
            // play sound" below.
            switch (this.type) {

                case SOUND_MIDI_INT:
                case SOUND_MIDI:
                case SOUND_WAVE:
                case SOUND_MMF:
                    if (debug) {
                        trace("Playing data");
                    }
                    success = this.playSoundData(this.sound_data, type, loopcount, vol);

                    if (success == true) {
                        state = Player.STARTED;
                    }
                    break;

                // Tone data of 128 bytes or fewer stays in memory and is refused here, while
                // larger tone data was stored to a file and reaches playSoundFile in the branch
                // below.
                case SOUND_TONE:
                    throw new MediaException("Not supported");

                case SOUND_UNKNOWN:
                default:
                    break;
            }

        } else {
            // A file that was never stored is reported as nothing to play.
            if (this.filename == null) {

                if (debug) {
                    trace("Nothing to play");
                }
                throw new MediaException("Nothing to play");
            }
            if (debug) {
                trace("playSoundFile(" + this.filename + ")");
            }
            // success decides the STARTED state; the native call may also throw MediaException
            // itself.
            success = playSoundFile(this.filename, type, loopcount, vol);

            if (success == true) {
                state = Player.STARTED;

                // After a MIDI file plays with si3 support, later starts use the .si3 name, e.g.
                // "song.mid" becomes "song.si3".
                if (this.type == SOUND_MIDI && supports_si3) {
                    this.type = SOUND_MIDI_INT;
                    this.filename = this.filename.substring(0, this.filename.lastIndexOf('.')) + ".si3";
                }
            }
        }
        // Shared by both branches; state stays PREFETCHED when playback did not begin.
        if (! success) {
            /**
             * Something went wrong
             */
            if (debug) {
                trace("Error playing sound");
            }
            throw new MediaException("Error trying to play sound");
        }
    }

    /**
     * Called when Sound ends
     */
    void endOfMedia() {
        // Drops STARTED back to PREFETCHED so start can play again without another prefetch; lower
        // states are left alone.
        if (debug) {
            trace("End of Media");
        }

        try {
            /**
             * Close any open stream
             */
            if (inputconn != null) {
                inputconn.close();
            }
        } catch (IOException e) {}
        this.instream   = null;
        this.inputconn  = null;

        if (state > Player.PREFETCHED) {
            state = Player.PREFETCHED;
        }
    }

    /**
     * stop player
     * if some sound is playing this method stops playback
     */
    public void stop() {
        // stopSound is static and takes no player, so it runs regardless of this player's state.
        // The STOPPED event is fired only when this player was STARTED.
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        /**
         * close any open connections, streams
         */
        try {
            if (this.inputconn != null) {
                this.inputconn.close();
            }
        } catch (IOException e) {}
        this.instream   = null;
        this.inputconn  = null;

        /**
         * stop sound if necessary
         */
        stopSound();

        if (state == Player.STARTED) {
            addSoundEvent(NativePlayerListener.STOPPED);
        }
        if (state > Player.PREFETCHED) {
            state = Player.PREFETCHED;
        }
    }

    /**
     * Deallocate player. Stops sound and closes any connections/streams
     */
    public void deallocate() {
        // stop runs first, so a playing sound ends before resources are released. debugOut is
        // static, so closing it here ends debug logging for every player. sound_data is kept, and
        // the state drops to REALIZED only from higher states.
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        stop();

        try {
            if (this.inputconn != null) {
                this.inputconn.close();
            }
        } catch (IOException e) {}

        try {
            if (this.debugOut != null) {
                this.debugOut.close();
            }
        } catch (IOException e) {}

        /**
         * reset to default values
         */
        this.instream   = null;
        this.inputconn  = null;
        this.debugOut   = null;

        if (state > Player.REALIZED) {
            state = Player.REALIZED;
        }
    }

    /**
     * deallocates resources and closes player instance
     * Releases reference to debug file (if any)
     * A sound event will be fired
     */
    public void close() {
        // A second close returns quietly; the first one deallocates, marks the player CLOSED and
        // fires a CLOSED event.
        if (state == Player.CLOSED) {
            return;
        }
        deallocate();

        /**
         * Set state to closed
         */
        this.state = Player.CLOSED;

        /**
         * add sound event
         */
        addSoundEvent(NativePlayerListener.CLOSED);
    }

    /**
     * Not implemented
     */
    public long setMediaTime(long now) throws MediaException {
        // Seeking is not offered: any realized player gets a MediaException.
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        throw new MediaException();
    }


    /**
     * Not implemented
     */
    public long getMediaTime() {
        // -1 is returned for every realized player, since no position is tracked.
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }

        return -1;
    }

    public int getState() {
        return state;
    }

    /**
     * Not implemented
     */
    public long getDuration() {
        // -1 is returned because no duration is known.
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        return -1;
    }

    /**
     * Returns media type of current sound
     */
    public String getContentType() {
        // The internal MIDI format reports as "audio/x-mid"; SOUND_UNKNOWN yields null.
        String type = null;

        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }

        switch (this.type) {

            case SOUND_MIDI:
            case SOUND_MIDI_INT:
                type = AUDIO_MIDI;
                break;
            case SOUND_WAVE:
                type = AUDIO_WAVE;
                break;
            case SOUND_MMF:
                type = AUDIO_MMF;
                break;
            case SOUND_TONE:
                type = AUDIO_TONE;
                break;
        }
        return type;
    }

    /**
     * 0 is rejected and -1 is stored as 0 before reaching the native play calls; other values,
     * including other negatives, are stored as given and used by the next start.
     */
    public void setLoopCount(int count) {
        if (state == Player.STARTED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }

        if (count == 0) {
            throw new IllegalArgumentException("setLoopCount(" + count + ")");
        }

        if (count == -1) {
            this.loopcount = 0;
        } else {
            this.loopcount = count;
        }
    }

    /**
     * The listener object is static and created once, so listeners of all players register with
     * the same NativePlayerListener, each together with its player.
     */
    public void addPlayerListener(PlayerListener playerListener) {
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }

        if (this.listener == null) {
            this.listener = new NativePlayerListener();
        }
        this.listener.addListener(playerListener, this);
    }

    public void removePlayerListener(PlayerListener playerListener) {
        if (state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        this.listener.removeListener(playerListener);
    }

    /**
     * May return null until some player has added a listener.
     */
    public static NativePlayerListener getPlayerListener() {
        return listener;
    }

    public Control[] getControls() {
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }

        // The player itself is the only control, serving as its VolumeControl.
        Control ctrl[] = new Control[1];
        ctrl[0] = this;

        return ctrl;
    }

    public Control getControl(String type) {
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        // A substring test, so both "VolumeControl" and a fully qualified name containing it
        // return this player.
        if (type.indexOf("VolumeControl") >= 0) {
            return this;
        }
        return null;
    }

    /**
     * Writes only when debugOut is open; each message goes to the console and, with a newline
     * added, to debug.log.
     */
    private static void trace(String msg) {
        try {
            if (debugOut != null) {
                System.out.println(msg);
                msg += '\n';
                debugOut.write(msg.getBytes());
            }
        } catch (IOException e) {}
    }

    static {

        // Native init runs before the supported types are read from Manager.
        init();

        /**
         * Adjest debugging variables
         */
        if (debug) {
            try {
                // The log is opened only if debug is true when the class loads; deallocate later
                // closes and clears it.
                debugOut = ((StreamConnection)Connector.open("file://debug.log")).openOutputStream();
            } catch (IOException e){}
        }


        // Each known MIME type in Manager's list sets its support flag, which the locator
        // constructor checks.
        String supported[] = Manager.getSupportedContentTypes(null);
        String message = "MediaPlayer supports ";

        for (int i = 0; i < supported.length; ++i) {
            if (supported[i].equals(AUDIO_WAVE)) {
                System.out.println(message + AUDIO_WAVE);
                supports_wave = true;
            } else if (supports_si3 || supported[i].equals(AUDIO_MIDI)) {
                System.out.println(message + AUDIO_MIDI);
                supports_midi = true;
            } else if (supported[i].equals(AUDIO_MMF)) {
                System.out.println(message + AUDIO_MMF);
                supports_mmf = true;
            } else if (supported[i].equals(AUDIO_TONE)) {
                System.out.println(message + AUDIO_TONE);
                supports_tone = true;
            }
        }
    }

    /**
     * Native entry points: playback takes a format code from the SOUND_ constants, a loop count
     * and a volume from 0 to 100.
     */
    private native static void init();
    private native boolean playSoundFile(String filename, int type, int loops, int vol) throws MediaException;
    private native boolean playSoundData(byte[] data, int type, int loops, int volume) throws MediaException;
    private native byte[] convertMidiData(byte[] data) throws MediaException;
    private native boolean convertMidiFile(String src, String dest);
    private native void deleteSoundFiles();
    /**
     * Static, so these are called without a player; setLevel, stop and the event sites rely on
     * this.
     */
    public native static void setVolume(int vol);
    public native static void stopSound();
    public native static void addSoundEvent(int type);

    // Implementation of VolumeControl

    public void setMute(boolean mute) {
        // Takes effect at the next start; no native call is made here.
        this.is_muted = mute;
    }

    public boolean isMuted() {
        return is_muted;
    }

    /**
     * Clamps to 0 to 100, e.g. 150 gives 100 and -5 gives 0. VOLUME_CHANGED fires only when the
     * stored level differs, but the native setVolume is called every time.
     */
    public int setLevel(int vol) {
        if (vol < 0) {
            vol = 0;
        }

        if (vol > 100) {
            vol = 100;
        }

        if (this.volume != vol) {
            this.addSoundEvent(NativePlayerListener.VOLUME_CHANGED);
        }

        this.volume = vol;
        setVolume(vol);
        return vol;
    }

    public int getLevel() {
        return this.volume;
    }

    /**
     * Defaults to the player itself, whose getTime returns 0.
     */
    private TimeBase timeBase = this;

    public void setTimeBase(TimeBase time) throws MediaException {
        // Allowed only in REALIZED or PREFETCHED; the stored time base is returned by getTimeBase
        // but not used for playback.
        if (state == Player.STARTED || state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        timeBase = time;
    }

    public TimeBase getTimeBase() {
        if (state == Player.UNREALIZED || state == Player.CLOSED) {
            throw new IllegalStateException();
        }
        return timeBase;
    }

    /**
     * A constant 0, since the player keeps no clock.
     */
    public long getTime() {
        return 0;
    }

}
