/*
 * Stand-in for the Processing Sound library's SoundFile, which no registry here serves. It holds
 * only what the sketch calls: the constructor and play(). The file is read through the sketch's
 * own data lookup, decoded with javax.sound.sampled and played on a Clip. Where the file cannot
 * be read or the machine has no audio line, one line goes to stderr and the sketch goes on silently.
 */
package processing.sound;

import java.io.BufferedInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import processing.core.PApplet;

public class SoundFile {

  String path;
  // Null when the file could not be read.
  AudioInputStream audio;

  public SoundFile(PApplet parent, String path) {
    this.path = path;
    try {
      InputStream in = parent.createInput(path);
      if (in == null) {
        System.err.println("SoundFile: " + path + " not found; playing nothing");
        return;
      }
      // Only formats that javax.sound.sampled decodes with its own readers load here, so an MP3
      // gives the stderr line and silence in this stub, unlike the Sound library, which also plays
      // MP3.
      audio = AudioSystem.getAudioInputStream(new BufferedInputStream(in));
    } catch (Exception e) {
      System.err.println("SoundFile: cannot read " + path + " (" + e.getMessage() + "); playing nothing");
    }
  }

  public void play() {
    if (audio == null) {
      return;
    }
    try {
      Clip clip = AudioSystem.getClip();
      clip.open(audio);
      clip.start();
    } catch (Exception e) {
      System.err.println("SoundFile: no audio line for " + path + " (" + e.getMessage() + "); playing nothing");
    }
  }
}
