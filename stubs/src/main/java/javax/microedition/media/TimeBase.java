/*
 * Stand-in: JSR-135's javax.microedition.media.TimeBase, which MicroEmulator's media subset lacks.
 */
package javax.microedition.media;

public interface TimeBase
{
	long getTime();
}
