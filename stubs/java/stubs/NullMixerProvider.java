/*
 * Stand-in for a sound card, for machines that have none: a Java Sound mixer whose one source line
 * takes PCM and discards it at the pace of its format, so that the JDK's MIDI synthesizer, which
 * MicroEmulator's MIDI player uses, can open and play. It is on the test and start classpath only,
 * never in the MIDlet; where a real sound card exists, the JDK's own mixers come first.
 */
package stubs;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class NullMixerProvider extends MixerProvider {
	static final Mixer.Info INFO = new Mixer.Info("Null mixer", "stubs", "A sound card stand-in that discards what it plays", "1") { };
	static final Line.Info LINE = new DataLine.Info(SourceDataLine.class, new AudioFormat[0], 32, 1 << 20);
	static final NullMixer MIXER = new NullMixer();

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		if (info != INFO) throw new IllegalArgumentException("not this provider's mixer: " + info);
		return MIXER;
	}

	static class NullMixer implements Mixer {
		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { LINE }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) { return LINE.matches(info); }

		public Line getLine(Line.Info info) {
			if (!isLineSupported(info)) throw new IllegalArgumentException("unsupported line: " + info);
			return new NullLine();
		}

		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }
		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("no synchronization"); }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public void open() { }
		public void close() { }
		/**
		 * The mixer counts as open before open() and after close(), whereas a JDK mixer reports
		 * false then.
		 */
		public boolean isOpen() { return true; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("no controls"); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}

	/**
	 * Takes bytes as fast as a device playing its format would, and drops them.
	 */
	static class NullLine implements SourceDataLine {
		private AudioFormat format;
		private int bufferSize;
		private boolean open, running;
		private long framesWritten, startNanos, framesAtStart;

		public synchronized void open(AudioFormat format, int bufferSize) {
			this.format = format;
			this.bufferSize = Math.max(bufferSize, format.getFrameSize());
			framesWritten = 0;
			open = true;
		}

		public void open(AudioFormat format) { open(format, (int)format.getFrameRate() * format.getFrameSize() / 2); }
		public void open() { open(new AudioFormat(44100, 16, 2, true, false)); }

		public int write(byte[] b, int off, int len) {
			int frames = len / format.getFrameSize();
			synchronized (this) {
				// Writing starts a stopped line by itself here, whereas a real SourceDataLine
				// plays nothing until start() and only fills its buffer.
				if (!running) start();
				framesWritten += frames;
			}
			// Wait until a device would have played all but one buffer of what it was given.
			long ahead = (framesWritten - framesAtStart - bufferSize / format.getFrameSize()) * 1000000000L / (long)format.getFrameRate() - (System.nanoTime() - startNanos);
			if (ahead > 0) {
				try {
					Thread.sleep(ahead / 1000000, (int)(ahead % 1000000));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			return frames * format.getFrameSize();
		}

		private long playedFrames() {
			if (!running) return framesAtStart;
			return Math.min(framesWritten, framesAtStart + (long)((System.nanoTime() - startNanos) * (double)format.getFrameRate() / 1e9));
		}

		public synchronized void start() {
			if (running) return;
			startNanos = System.nanoTime();
			framesAtStart = playedFrames();
			running = true;
		}

		public synchronized void stop() {
			framesAtStart = playedFrames();
			running = false;
		}

		/**
		 * Returns at once, whereas DataLine.drain blocks until queued data has played; here write
		 * does the pacing by sleeping.
		 */
		public void drain() { }
		public synchronized void flush() { framesWritten = framesAtStart = playedFrames(); }
		public boolean isRunning() { return running; }
		public boolean isActive() { return running; }
		public AudioFormat getFormat() { return format; }
		public int getBufferSize() { return bufferSize; }
		public synchronized int available() { return bufferSize - (int)Math.min(bufferSize, (framesWritten - playedFrames()) * format.getFrameSize()); }
		public int getFramePosition() { return (int)getLongFramePosition(); }
		public synchronized long getLongFramePosition() { return playedFrames(); }
		public long getMicrosecondPosition() { return (long)(getLongFramePosition() * 1000000.0 / format.getFrameRate()); }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
		public Line.Info getLineInfo() { return LINE; }
		public synchronized void close() { open = running = false; }
		public boolean isOpen() { return open; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("no controls"); }
		/**
		 * Listeners are dropped, so no OPEN, START, STOP or CLOSE LineEvent is ever sent, unlike
		 * the JDK's lines.
		 */
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}
}
