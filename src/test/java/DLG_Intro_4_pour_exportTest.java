/*
 * Runs the real sketch once in a presented window, then lets ordered tests move a fake clock
 * forward and force single frames, checking the fields the draw loop leaves behind. All tests
 * share the one static sketch, so start must finish first and each numbered test relies on the
 * state the earlier ones reached. After noLoop, step is the only way frames advance, and stop ends
 * the animation thread once every test has run.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import processing.core.PApplet;
import processing.core.PImage;
import processing.core.PVector;

/**
 * Walks the show in time order on one running sketch. The clock is the test's: each step sets
 * millis() and draws frames one at a time, so the sketch's fields are read between frames.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DLG_Intro_4_pour_exportTest {

  /**
   * Overrides millis so every time-based cue in the sketch reads the field now instead of wall
   * time; volatile because the test thread writes it and the animation thread reads it.
   */
  static class Clocked extends DLG_Intro_4_pour_export {
    volatile int now;

    @Override
    public int millis() {
      return now;
    }
  }

  static Clocked sketch;

  @BeforeAll
  static void start() throws Exception {
    sketch = new Clocked();
    // The same arguments that main builds.
    PApplet.runSketch(new String[] { "--present", "--window-color=#666666", "--stop-color=#cccccc", "DLG_Intro_4_pour_export" }, sketch);
    // Polls up to 3000 times at 10 ms, about 30 s, for the first frame, which only comes once
    // setup has returned.
    for (int i = 0; i < 3000 && sketch.frameCount < 1; i++) {
      Thread.sleep(10);
    }
    assertTrue(sketch.frameCount >= 1, "setup did not finish");
    // noLoop stops free-running frames so only the redraw calls in step draw; the 500 ms pause
    // gives a frame that may already be running time to end before fields are read.
    sketch.noLoop();
    Thread.sleep(500);
  }

  @AfterAll
  static void stop() {
    sketch.getSurface().stopThread();
  }

  /** Sets the clock to ms and draws n frames; fails when a frame does not finish. */
  static void step(int ms, int n) throws InterruptedException {
    sketch.now = ms;
    for (int i = 0; i < n; i++) {
      // Records frameCount before redraw and waits for it to change, so each pass counts exactly
      // one drawn frame; 10000 waits of 1 ms allow roughly 10 s per frame.
      int frame = sketch.frameCount;
      sketch.redraw();
      for (int wait = 0; sketch.frameCount == frame; wait++) {
        assertTrue(wait < 10000, "the frame did not finish");
        Thread.sleep(1);
      }
    }
  }

  @Test
  @Order(1)
  void startLoadsDataAndBuildsTheScene() {
    assertEquals(1920, sketch.width);
    assertEquals(1080, sketch.height);
    assertNotNull(sketch.f);
    assertEquals(368, sketch.ascii.height);
    for (PImage logo : sketch.logo) {
      assertEquals(368, logo.height);
    }
    assertEquals(10, sketch.c.length);
    for (DLG_Intro_4_pour_export.Cube cube : sketch.c) {
      assertNotNull(cube);
    }
    assertEquals(sketch.message.length(), sketch.letters.length);
    assertEquals(200, sketch.letters[0].x);
    for (int i = 1; i < sketch.letters.length; i++) {
      assertTrue(sketch.letters[i].x > sketch.letters[i - 1].x);
    }
  }

  @Test
  @Order(2)
  void musicIsLoadedAndTheShowGoesOn() {
    assertNotNull(sketch.file);
    assertNotNull(sketch.letters);
  }

  @Test
  @Order(3)
  void asciiLogoFadesInFromFiveSeconds() throws Exception {
    // Stepping at 4999 and then 5000 pins the cue to exactly 5000 ms; three frames at 5000 give
    // aschu 3, one per frame.
    step(4999, 2);
    assertEquals(0, sketch.aschu);
    step(5000, 3);
    assertEquals(3, sketch.aschu);
  }

  @Test
  @Order(4)
  void lettersFadeInAndBobAndFireworksBurstAndGo() throws Exception {
    step(9999, 1);
    assertEquals(0, sketch.letters[0].hletter);
    assertTrue(sketch.fireworks.isEmpty());
    // Twenty frames from the 10000 ms cue give hletter 20 on every letter, and each letter must
    // stay in the band from height minus 81.5 to height minus 68.5.
    step(10000, 20);
    for (DLG_Intro_4_pour_export.Letter letter : sketch.letters) {
      assertEquals(20, letter.hletter);
      assertTrue(letter.y >= sketch.height - 81.5f && letter.y <= sketch.height - 68.5f);
    }
    // Steps until a firework appears and takes the newest; a null rocket with 50 particles means
    // it has burst, and within 60 frames it must be removed from the list.
    while (sketch.fireworks.isEmpty()) {
      step(10000, 1);
    }
    DLG_Intro_4_pour_export.Firework firework = sketch.fireworks.get(sketch.fireworks.size() - 1);
    assertNull(firework.firework);
    assertEquals(50, firework.particles.size());
    for (int i = 0; i < 60 && sketch.fireworks.contains(firework); i++) {
      step(10000, 1);
    }
    assertFalse(sketch.fireworks.contains(firework));
  }

  @Test
  @Order(5)
  void fadeClimbsToFullFromEighteenSeconds() throws Exception {
    step(17999, 1);
    assertEquals(0, sketch.h);
    // h is 0 at 17999 ms and 2 after one frame at 18000, then gets up to 200 frames to reach 255.
    step(18000, 1);
    assertEquals(2, sketch.h);
    for (int i = 0; i < 200 && sketch.h < 255; i++) {
      step(18000, 1);
    }
    assertEquals(255, sketch.h);
    assertTrue(sketch.imhu > 0, "the main scene is drawn once the fade is full");
  }

  @Test
  @Order(6)
  void flashingSquaresComeOneGroupASecondOutsideThePanel() throws Exception {
    step(20000, 1);
    assertTrue(sketch.flashList.isEmpty());
    step(22500, 1);
    assertEquals(2, sketch.flashList.size());
    step(23000, 1);
    assertEquals(3, sketch.flashList.size());
    int h = sketch.height;
    for (DLG_Intro_4_pour_export.Flashr s : sketch.flashList) {
      // Each square's first two copies must sit in the top 200 px at x 780 or more, and the third
      // copy within the bottom 200 px.
      assertTrue(s.y + s.rsize <= 200 && s.y2 + s.rsize <= 200 && s.x >= 780);
      assertTrue(s.y3 >= h - 200 && s.y3 + s.rsize <= h);
    }
    float trans = sketch.flashList.get(0).trans;
    step(23000, 1);
    // One frame lowers the first square's trans by 0.01.
    assertEquals(trans - 0.01f, sketch.flashList.get(0).trans, 1e-4f);
  }

  @Test
  @Order(7)
  void slideshowChangesLogoEveryThirtySecondsThenEnds() throws Exception {
    float imhu = sketch.imhu;
    step(57000, 1);
    assertEquals(0, sketch.currImage);
    assertEquals(imhu + 1, sketch.imhu);
    int t = 57001;
    // Steps of 30001 ms from 57001 advance currImage by one each, up to 6 at 207006; one more step
    // at 237007 keeps 6 and clears fini.
    for (int i = 1; i <= 6; i++, t += 30001) {
      step(t, 1);
      assertEquals(i, sketch.currImage);
      assertTrue(sketch.fini);
    }
    step(t, 1);
    assertEquals(6, sketch.currImage);
    assertFalse(sketch.fini);
  }

  @Test
  @Order(8)
  void creditsFadeInOnceTheSlideshowEnds() throws Exception {
    float alpha = sketch.textAlpha;
    assertTrue(alpha > 0);
    // Passing sketch.now keeps the clock still, so only one frame passes and textAlpha rises by 8.
    step(sketch.now, 1);
    assertEquals(alpha + 8, sketch.textAlpha);
  }

  @Test
  @Order(9)
  void scrollerMovesLeftAndWrapsAtTheRightEdge() throws Exception {
    float tx = sketch.tx;
    step(sketch.now, 1);
    assertEquals(tx - 3.5f, sketch.tx);
    // A tx far to the left wraps back to width and resets tindex to 0.
    sketch.tx = -1e7f;
    step(sketch.now, 1);
    assertEquals(sketch.width, sketch.tx);
    assertEquals(0, sketch.tindex);
  }

  @Test
  @Order(10)
  void cubesMoveAndReverseOncePastTheBounds() throws Exception {
    float x = sketch.x[2];
    float xSpeed = sketch.xSpeed[2];
    for (int i = 0; i < 2; i++) {
      float sign = i == 0 ? 1 : -1;
      // Cubes 0 and 1 sit at plus or minus 75, moving outward at 0.5, so one frame takes them past
      // the bounds and flips all three speeds; cube 2 starts at 0 and moves by its unchanged
      // speed.
      sketch.x[i] = sketch.y[i] = sketch.z[i] = sign * 75;
      sketch.xSpeed[i] = sketch.ySpeed[i] = sketch.zSpeed[i] = sign * 0.5f;
    }
    sketch.x[2] = 0;
    step(sketch.now, 1);
    assertEquals(xSpeed, sketch.x[2]);
    assertEquals(xSpeed, sketch.xSpeed[2]);
    for (int i = 0; i < 2; i++) {
      float sign = i == 0 ? 1 : -1;
      assertEquals(-sign * 0.5f, sketch.xSpeed[i]);
      assertEquals(-sign * 0.5f, sketch.ySpeed[i]);
      assertEquals(-sign * 0.5f, sketch.zSpeed[i]);
    }
  }

  @Test
  @Order(11)
  void flashingSquaresStopAtFifty() throws Exception {
    // Jumping 100 s ahead must still leave no more than 50 squares.
    step(sketch.now + 100000, 1);
    assertEquals(50, sketch.flashList.size());
  }

  @Test
  void particleDiesOnlyBelowZeroAndFireworkIsDoneOnlyWhenAllIsGone() {
    DLG_Intro_4_pour_export.Particle p = sketch.new Particle(new PVector(0, 0), 0);
    // 51 updates bring lifespan to exactly 0, which does not count as dead; one more update does.
    for (int i = 0; i < 51; i++) {
      p.update();
    }
    assertEquals(0, p.lifespan);
    assertFalse(p.isDead());
    p.update();
    assertTrue(p.isDead());

    DLG_Intro_4_pour_export.Firework firework = sketch.new Firework();
    assertFalse(firework.done());
    // done needs both a null rocket and an empty particle list.
    firework.firework = null;
    firework.particles.add(p);
    assertFalse(firework.done());
    firework.particles.clear();
    assertTrue(firework.done());
  }

  @Test
  void letterReversesAtTheTopAndBottomOfItsBand() {
    // Starting at height minus 70 with yspeed 1, ten shakes keep the direction and the eleventh
    // reverses it; the same holds going back up.
    DLG_Intro_4_pour_export.Letter letter = sketch.new Letter(0, sketch.height - 70, 'a');
    letter.yspeed = 1;
    for (int i = 0; i < 10; i++) {
      letter.shake();
    }
    assertEquals(1, letter.yspeed);
    letter.shake();
    assertEquals(-1, letter.yspeed);
    for (int i = 0; i < 10; i++) {
      letter.shake();
    }
    assertEquals(-1, letter.yspeed);
    letter.shake();
    assertEquals(1, letter.yspeed);
  }
}
