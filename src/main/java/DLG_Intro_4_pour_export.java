/*
 * Runs a timed full-screen 3D intro as a Processing sketch. setup loads the music, font and images
 * and seeds the moving objects, then draw plays a sequence keyed on millis(). An ASCII image fades
 * in from 5 s, and shaking letters and fireworks join at 10 s. From 18 s an overlay fades
 * everything out using the shared counter h. Once h reaches 255, each frame draws a fresh scene: a
 * tilted floor, flashing squares after 20 s, logos then credits, a scroller, and bouncing cubes in
 * a rotating stage.
 */
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;
import processing.sound.SoundFile;

public class DLG_Intro_4_pour_export extends PApplet {
	
	
	SoundFile file;

	String message = "Demoscene Logo Gall ery 2 Year Anni versary !!";
	/**
	 * One entry per character of message, spaces included, laid out left to right in setup.
	 */
	Letter [] letters;
	Cube stage;
	int cubies=10;
	/**
	 * Cube i's state lives at index i of c, quadBG, x, y, z and the speed and rotation arrays, all
	 * sized by cubies.
	 */
	Cube[] c = new Cube[cubies];
	/**
	 * Six fill colors per cube, one per face, in the order Cube.create draws the faces.
	 */
	int [][] quadBG = new int [cubies][6];
	float[] x = new float[cubies] ;
	float[] y = new float[cubies] ;
	float[] z = new float[cubies] ;
	float[] xSpeed = new float[cubies] ;
	float[] ySpeed = new float[cubies] ;
	float[] zSpeed = new float[cubies] ;
	float[] xRot = new float[cubies] ;
	float[] yRot = new float[cubies] ;
	float[] zRot = new float[cubies] ;
	/**
	 * Edge of the box the cubes bounce in; positions stay near ±bounds/2 = ±75.
	 */
	float bounds = 150;
	int bg = color(17,2,33);
	PFont f;
	float textAlpha = 0;
	/**
	 * Alpha of the fade-out overlay; once it reaches 255, draw switches to the second scene.
	 */
	float h=0;
	float aschu=0;
	String[] t =	{
					"Original Idea & Design:","Wanderer & Pixelbrew",
					"Code:","Pixelbrew/DLG Crew",
					"Music:","Tonewave",
					"GFX:","Gl!tch/DeZign",
					"Wanderer/Hemoroids^Rebels^DLG Crew",
					"Brisco & Marlow/Focus",
					"Quorb/Fairlight",
					"Ottermoth/Hemoroids^Megabusters",
					"Nebulon/Paradox^Desire^Rebels^Genesis Project^Titan",
					"Voltrix/Rebels^Brainstorm^Nah-Kolor",
					"Onyxa/Hemoroids^Arsenic^Effect"};
	ArrayList<Firework> fireworks;
	PVector gravity = new PVector(0, 0.2f);
	PImage[] logo = new PImage [7];
	int currImage=0;
	/**
	 * A logo is replaced once millis() - startTime exceeds waitTime, so the first switch comes at
	 * 27000 + 30000 = 57000 ms and later ones every 30 s.
	 */
	int startTime=27000;
	int passedTime=40000;
	int waitTime=30000;
	float imhu=0;
	/**
	 * True while logos are cycling; once cleared, credits are drawn instead.
	 */
	boolean fini=true;
	PImage ascii;
	
	String [] headlines={
	"Hi Mates! I (Wanderer) am very proud to present you this \"2 Year Anniversary\" demo! I hope you like this initiative! Believe it or not but it's already been 2 years since I created the \"Demoscene Logo Gallery\" group on Facebook, and I thought no better way to celebrate than with a... demo! I would like to thank so much the coder: Pixelbrew, (one of my contacts from the 90's of the Graffiti and Amiga scene), without whom nothing would have been possible! You RoxX mate! Indeed the idea of creating a demo group based on the friendship of \"Demoscene Logo Gallery\" has been on my mind since last year, and it's now done! I’m very proud to announce: the DLG CREW is born! As Admin of the Facebook group and Organizer of the demo group, I would be delighted to see you joining the DLG Crew forces, and create other demos! MegaThanks to Gl!tch/DeZign for making the great \"DLG\" Ascii logo, it's a real honor to have you in this very first DLG CREW prod! Thanks also to Brisco, Marlow, Quorb, Ottermoth, Nebulon, Voltrix, and Onyxa for the various DLG logo, and of course Tonewave for the great music (I Love your style mixing 8bit & Analog sounds from various machines). I wanted to tell everyone that I'm so happy to have succeeded in my first challenge with this FB group: to gather all the scenes in the same place! It was my very first idea by creating « Demoscene Logo Gallery », because we are all part of the same family: the demoscene! It doesn't matter if you came from the Commodore64, Atari ST, Amiga, PC, Consoles, ZX spectrum, Amstrad, or other wild scenes, you are always welcome! My 2nd challenge was to surprise you every single day with new logos! My goal was to post 3 logos per day, some of you didn't believe in it, but thanks to the motivation of several members, we can all be proud to have won this 2nd challenge! I have to thank the most active members, especially my 2 moderators: Kestrel and Tumbler who do a flawless job and never stop surprising me day after day. I love you! I would like to congratulate Boomcloud/Scoopex who shares his huge collection with us since the beginning, and all those who take the time to post logos, comment, like, bring anecdotes and additional informations! Also thank you to everyone who invited their best friends, allowing today to have more than 1700 elite members, most of them former or current sceners. I'm also very proud to be able to count in our members most of the artists themselves, who created these legendary logos. A special « Big up » to Brisco who spends a lot of time looking for the \"logo in action\" by adding Youtube links, it's very appreciated. To conclude I would have liked to make a long list of greetings, but I'm afraid I might forget someone... while every 1700 members would all deserve to be greeted! Greetings to you all, thanx for your frienship, long life to the demoscene! Stay safe. Wanderer/Hemoroids^Rebels^DLG Crew is signing off.                          Kestrel on da keyz. A year has passed since I became moderator of the DLG Group. I have great honor and pleasure to put every logo on the group. I'm happy to read all the comments and look forward to receiving your logos. Greetz to all my friends in DLG Group and all of the Demoscene! Amiga Rulez! Friendship 4Ever! And Stamps Back!!          Hey Kestrel, give me back my keyboard will you? :) Kidding...                          Tumbler here. First, I would like to thank Wanderer and Kestrel for great atmosphere in DLG. I really having some fun here and I hope you too. Greets to all my amigascene friends (you know who you are :)) Amiga 4ever! :)                              Pixelbrew's turn: A big thanks to Wanderer for giving me the opportunity to be part of this first DLG Crew prod! Thanks for your patience and support mate ! Greetings to everybody in the DLG group, & to all sceners, acid ravers and train writers!!"
	};
	
	/**
	 * x of the scroller's left edge, starting at the right screen edge.
	 */
	float tx;
	int tindex=0;

	// Maximum number of flashrs
	int num = 50;
	// Elapsed time since last frame
	int deltaTime;
	// Time at the previous frame
	int prevTime;
	/**
	 * Milliseconds banked toward the next flashr; star() spends timePerFlashr for each one added.
	 */
	int elapsedTime;
  
	// Time between two new flashrs
	int timePerFlashr = 1000;
	float lx,ly;
	// An ArrayList for all the flashr
	ArrayList<Flashr>flashList;

	// Creates a new flashr with three random positions and a random size
	public Flashr randomFlashr() {
		// The first square sits at x 780..width-30 and the second at x 30..500, both in y 0..170
		// above the black band. The third sits at any x in the strip height-180..height-100, and
		// the size is 10..30.
		return new Flashr(
		random(780, width-30),
		random(0, 170),
		random(30,500),
		random(0, 170), 
		random(30, width),
		random(height-180,height-100),
		random(10, 30));
	}

	public void setup () {

		file = new SoundFile (this, "Space.wav");
	  file.play();
	      // Creating new ArrayLists
	  fireworks = new ArrayList<Firework>();
	  colorMode(HSB);
	  // A list for all of our rectangles
	  flashList = new ArrayList<Flashr>();
	  f = createFont("retro.ttf",64,true);
	  tx=width;
	  ascii = loadImage("ascii.png");
	  // Width 0 keeps the aspect ratio while scaling to 368 pixels high.
	  ascii.resize(0,368);
	  for(int i=0;i<logo.length;i++){
		  logo[i] = loadImage("logo"+i+".jpg");
		  logo[i].resize(0,368);
	  }
	  // The face colors below are built in RGB, not the HSB set above; draw() switches
	  // back to HSB each frame.
	  colorMode(RGB);
	  for (int i=0; i < cubies; i++) {
	    quadBG[i][0] = color(48,16,106);
	    quadBG[i][1] = color(191,58,98);
	    quadBG[i][2] = color(162,27,170);
	    quadBG[i][3] = color(68,13,108);
	    quadBG[i][4] = color(161,67,229);
	    quadBG[i][5] = color(52,25,90);
	    // One random edge length per cube keeps all three sides equal.
	    float cubieSize = random (15,40);
	    c[i] = new Cube (cubieSize,cubieSize,cubieSize);
	    this.x[i] = 0;
	    this.y[i] = 0;
	    this.z[i] = 0;
	    this.xSpeed[i] = random (-1,1);
	    this.ySpeed[i] = random (-1,1);
	    this.zSpeed[i] = random (-1,1);
	    // Each axis turns frameCount*PI/xRot, so 40..100 gives a full turn every 80..200 frames.
	    this.xRot[i] = random (40,100);
	    this.yRot[i] = random (40,100);
	    this.zRot[i] = random (40,100);
	  }
	  stage = new Cube (200,200,200);
	  // Must come before the layout loop so textWidth measures glyphs at size 32.
	  textFont (f,32);
	  letters = new Letter[message.length()];
	  int x = 200;
	  for (int i=0;i<message.length();i++) {  
	    letters[i] = new Letter (x,height-70,message.charAt(i));
	    // Advance by the glyph width, truncated to int; e.g. x=200 and a 20.6-wide glyph put the
	    // next letter at 220.
	    x= (int) (x +textWidth (message.charAt(i)));
	  }
	}
	  
	public void draw () {

	  background (bg);
	  fill(0);
	  stroke(200);
	  strokeWeight(0.5f);
	  rect(-10,200,width+30,height-400);

	  pushMatrix();
	  // Rotating about the line through (600, height) tips the squares back into a floor receding
	  // from the bottom edge.
	  translate(600, height);
	  rotateX(PI/2);
	  translate(-600, -height);

	  // Each 60-px column holds five staggered 30-px squares whose alpha drops 250, 200, 150, 100,
	  // 50 row by row, forming a fading checkerboard.
	  for (int j=0; j < width; j+=60) {
	    noStroke ();
	    fill (0xff07010d,250);
	    rect(j,height-30,30,30);
	    fill (0xff07010d,200);
	    rect(j+30,height-60,30,30);
	    fill (0xff07010d,150);
	    rect(j,height-90,30,30);
	    fill (0xff07010d,100);
	    rect(j+30,height-120,30,30);
	    fill (0xff07010d,50);
	    rect(j,height-150,30,30);
	  }
	  popMatrix();
	  // HSB, so the firework fill below takes a random hue at full saturation and brightness.
	  colorMode(HSB);
	  anniv();
	  // Letters and fireworks start after 10 seconds
	  if (millis()>=10000){
	  for (int i=0;i<letters.length;i++) {  
	    letters[i].display();
	    letters[i].shake();
	  }
	  // About an 8% chance per frame, roughly 4.8 new fireworks per second at 60 frames per
	  // second.
	  if (random(1) < 0.08f) {
	    fireworks.add(new Firework());
	  }
      
	  // Walks backwards so remove(i) does not shift elements still to be visited.
	  for (int i = fireworks.size()-1; i >= 0; i--) {
	    Firework f = fireworks.get(i);
	    fill(random(255),255,255,100);
	    f.run();
	    if (f.done()) {
	      fireworks.remove(i);
	    }
	  }
	  }
	  // h is incremented twice per frame here, so from 0 the overlay becomes opaque in about 128
	  // frames.
	  if (millis()>=18000){
	  fill(bg,h++);
	  rect(0, 0, width, height-62);
	  stroke(255);
	  fill(0,h++);
	  rect(-10,200,width+30,height-400);
	  }

	  // Clamping h keeps this branch active every later frame, and it repaints the floor and band
	  // from scratch.
	  if (h>=255){
	      h=255;
	      background(bg);
	  stroke(200);
	  strokeWeight(0.5f);
	  fill(0);
	  rect(-10,200,width+30,height-400);
	  pushMatrix();
	  translate(600, height);
	  rotateX(PI/2);
	  translate(-600, -height);
	  for (int j=0; j < width; j+=60) {
	    noStroke ();
	    fill (0xff07010d,250);
	    rect(j,height-30,30,30);
	    fill (0xff07010d,200);
	    rect(j+30,height-60,30,30);
	    fill (0xff07010d,150);
	    rect(j,height-90,30,30);
	    fill (0xff07010d,100);
	    rect(j+30,height-120,30,30);
	    fill (0xff07010d,50);
	    rect(j,height-150,30,30);
	  }
	  popMatrix();
	  // Flashing squares start after 20 s, and the band is redrawn after them.
	  if (millis()>20000){
	    star();
	    stroke(200);
	  strokeWeight(0.5f);
	  fill(0);
	  rect(-10,200,width+30,height-400);
	}  
	  pushMatrix();
	  if (fini){
	  imageMode(CENTER);
	  // The logo's brightness grows by one per frame, fading it in from black.
	  tint(imhu++);
	  if (imhu==255){imhu=255;}
	  image(logo[currImage], width/2, height/2);
	  passedTime = millis() - startTime;
	  if (passedTime > waitTime){
	    currImage++;
	    startTime = millis();
	    // On a switch the tint restarts at 1, so the next logo fades in again.
	    imhu=0;
	    imhu++;
	    }
    // This runs before the next image() call, so index 7 is never drawn. It is pinned back to 6 at
    // full tint, and cycling stops.
    if (currImage > logo.length - 1){
      currImage=6;
	  imhu=255;
      fini=false;
    }
  }
	if (fini==false){
	credits();
	}
	  popMatrix();
	scroll();
  
      

	  // Everything below shares this translation to the upper middle, pushed back 130 on z.
	  // Processing resets the matrix at the start of each frame.
	  translate (width/2,height-720,-130);
	  noFill ();
	  noStroke();
	  // The stage turns PI/225, PI/240 and PI/255 per frame; e.g. a full X turn takes 450 frames.
	  // The cubes inherit this rotation.
	  rotateX (frameCount * PI / (75f*3));
  
	  rotateY (frameCount * PI / (80f*3));

	  rotateZ (frameCount * PI / (85f*3));
	  lights ();
	  stage.create();

	  for (int i=0; i<cubies; i++) {
	    pushMatrix ();
	    translate (x[i],y[i],z[i]);
	    rotateX (frameCount * PI / xRot[i]);
	    rotateY (frameCount * PI / yRot[i]);
	    rotateZ (frameCount * PI / zRot[i]);
	    noStroke();
	    c[i].create (quadBG[i]);
	    
		// Positions step after drawing, so each cube appears at its previous position this frame.
		x[i] += xSpeed[i];
	    y[i] += ySpeed[i];
	    z[i] += zSpeed[i];
	    popMatrix();
	    // Speed flips once a cube passes ±75; e.g. x 74.6 plus 0.8 gives 75.4, so xSpeed is
	    // negated and the cube heads back.
	    if ((x[i] > bounds/2) || (x[i] < -bounds/2)) {
	      xSpeed[i] *= -1;
	    }
	    if ((y[i] > bounds/2) || (y[i] < -bounds/2)) {
	      ySpeed[i] *= -1;
	    }
	    if ((z[i] > bounds/2) || (z[i] < -bounds/2)) {
	      zSpeed[i] *= -1;
	    }
	  }
	  }
	}

	public void anniv(){
	imageMode(CENTER);
	// From 5 s the ASCII image is drawn centered, with its tint rising by one per frame.
	if (millis()>=5000){
	tint(aschu++);
	image(ascii,width/2,height/2);}
	}	  
	  
	public void scroll(){

	  textFont(f,48);
	  textAlign(LEFT);
	  fill(200,200);
	  text(headlines[tindex], tx, height-30);
	  // Moves 3.5 px left per frame, drawn near the bottom at size 48.
	  tx -= 3.5;
	  float w = textWidth(headlines[tindex]);
	  // Once the whole line has left the left edge, it restarts at the right edge; with one entry,
	  // tindex stays 0.
	  if (tx < -w) {
		tx = width;
		tindex=(tindex+1) % headlines.length;
	  }
	}
	/**
	 * Repaints the band, then draws labels at x 220 and names at x 530 in rows 30 px apart from y
	 * 235.
	 */
	public void credits(){

	  stroke(200);
	  strokeWeight(0.5f);
	  fill(0,h++);
	  rect(-10,200,width+30,height-400);


	  textFont(f,18);
	  textAlign(LEFT);
	  // textAlpha rises by 8 per frame across these fills, so credits fade in over about 32
	  // frames. The last fill also colors the rows that follow.
	  fill(0xff570057,textAlpha++);
	  text(t[0],220,235);
	  fill(0xff318182,textAlpha++);
	  text(t[1],530,235);
	  fill(0xff570057,textAlpha++);
	  text(t[2],220,265);
	  fill(0xff318182,textAlpha++);
	  text(t[3],530,265);
	  fill(0xff570057,textAlpha++);
	  text(t[4],220,295);
	  fill(0xff318182,textAlpha++);
	  text(t[5],530,295);
	  fill(0xff570057,textAlpha++);
	  text(t[6],220,325);
	  fill(0xff318182,textAlpha++);
	  text(t[7],530,325);
	  text(t[8],530,355);
	  text(t[9],530,385);
	  text(t[10],530,415);
	  text(t[11],530,445);
	  text(t[12],530,475);
	  text(t[13],530,505);
	  text(t[14],530,535);
	}	
	public void star(){
	  // Time since the flashrs started
	  int currentTime = millis()-20000;
	  // "deltaTime" is how much time has passed
	  deltaTime = currentTime - prevTime;
	  // Save current time in "prevTime" for next time through draw()
	  prevTime = currentTime;
	  // Accumulate the passed time in "elapsedTime"
	  elapsedTime += deltaTime;
	  // Is it time for a new flashr?
	  while ((elapsedTime >= timePerFlashr) && (flashList.size() < num)) {
		flashList.add(randomFlashr());
		// Subtract "timePerFlashr" from "elapsedTime" 
		elapsedTime -= timePerFlashr;
	  }
	  // Draw each flashr in the list
	  for (int j=0; j<flashList.size(); j++) {
		Flashr f = flashList.get(j);
		f.flashrect();
	  }
	}

	/**
	 * Three same-size squares sharing one pulsing alpha.
	 */
	class Flashr {
 
	  float x,y,x2,y2,x3,y3,x4,y4; // Positions of the rects
	  float rsize; // Size of the rects

	  /**
	   * trans pulses between 0 and just over 0.5, so alpha runs from 0 to about 130.
	   */
	  float trans = 0.5f; // Contador de transparencia
	  float dtrans = -0.01f;

	  Flashr(float fx, float fy, float fx2, float fy2, float fx3, float fy3, float frsize) {
		//receive the values of the parameters
		x = fx;
		x2 = fx2;
		y = fy;
		y2 = fy2;
		x3 = fx3;
		y3 = fy3;
		rsize = frsize;
	  }

	  public void flashrect() {
		//transparency of rects
	   float alpha = map(trans,0,1,0,255);
	   fill(255,alpha);
	   trans += dtrans;
		// Clamping lets trans land on exactly 0, which the equality test needs to turn it around.
		trans = constrain(trans,0,1);
		if (trans==0){
		  dtrans = 0.01f;
		} else if (trans > 0.5f) {
		  dtrans = -0.01f;
		}	  
	  noStroke();
		// Prints rectangles with no stroke()
		rect(x,y,rsize,rsize);
		rect(x2,y2,rsize,rsize);
		rect(x3,y3,rsize,rsize);

	  }
	}		
	  
	class Letter {
   
	  
	  float yspeed;
	  char letter;
	  float x,y,hletter;
	  Letter(float startX, float startY, char let) {
		// A random speed per letter keeps the letters bobbing out of step.
		yspeed=random(0.5f,1.5f);
		hletter=0;
		x = startX;
		y = startY;
	    letter = let;
  }
	  public void display() {
		// A random gray each frame makes the letter flicker while hletter raises its alpha by one
		// per frame.
		fill(random(50,200),hletter++);
	    textAlign(CENTER);
	    text(letter,x,y);
	  }
	  public void shake() {
		y=y-yspeed;
		// The speed reverses when y leaves height-80..height-70, so the letter bobs within about
		// 10 px.
		if (y<height-80 || y>=height-70){
		  yspeed=yspeed*-1;
		}
	  }
	}  	  
	/**
	 * Stores each face as four corners, 24 points in all, so face i is vertices 4i..4i+3.
	 */
	class Cube {
	  Point3D [] vertices = new Point3D[24];
	  float w;
	  float h;
	  float d;

	  Cube () {
	    
	  }
	  Cube (float w, float h, float d) {
	    this.w=w;
	    this.h=h;
	    this.d=d;
	    // The faces come in this order: z=+d/2, x=-w/2, x=+w/2, z=-d/2, y=-h/2, y=+h/2.
	    vertices[0]=new Point3D(-w/2, -h/2, d/2);
	    vertices[1]=new Point3D(w/2, -h/2, d/2);
	    vertices[2]=new Point3D(w/2, h/2, d/2);
	    vertices[3]=new Point3D(-w/2, h/2, d/2);
	    vertices[4]=new Point3D(-w/2, -h/2, d/2);
	    vertices[5]=new Point3D(-w/2, -h/2, -d/2);
	    vertices[6]=new Point3D(-w/2, h/2, -d/2);
	    vertices[7]=new Point3D(-w/2, h/2, d/2);
	    vertices[8]=new Point3D(w/2, -h/2, d/2);
	    vertices[9]=new Point3D(w/2, -h/2, -d/2);
	    vertices[10]=new Point3D(w/2, h/2, -d/2);
	    vertices[11]=new Point3D(w/2, h/2, d/2);
	    vertices[12]=new Point3D(-w/2, -h/2, -d/2);
	    vertices[13]=new Point3D(w/2, -h/2, -d/2);
	    vertices[14]=new Point3D(w/2, h/2, -d/2);
	    vertices[15]=new Point3D(-w/2, h/2, -d/2);
	    vertices[16]=new Point3D(-w/2, -h/2, d/2);
	    vertices[17]=new Point3D(-w/2, -h/2, -d/2);
	    vertices[18]=new Point3D(w/2, -h/2, -d/2);
	    vertices[19]=new Point3D(w/2, -h/2, d/2);
	    vertices[20]=new Point3D(-w/2, h/2, d/2);
	    vertices[21]=new Point3D(-w/2, h/2, -d/2);
	    vertices[22]=new Point3D(w/2, h/2, -d/2);
	    vertices[23]=new Point3D(w/2, h/2, d/2);
	  }
	  public void create () {
	    for (int i = 0; i < 6; i++) {
	      beginShape (QUADS);
	      for (int j=0; j<4;j++) {
	        vertex (vertices[j + 4*i].x, vertices[j + 4*i].y, vertices[j + 4*i].z);
	      }
	      endShape ();
	    }
	  }  public void create (int[] quadBG) {
	    // Face i is filled with quadBG[i] before its quad is drawn.
	    for (int i = 0; i < 6; i++) {
	      fill (quadBG[i]);
	      beginShape (QUADS);
	      for (int j=0; j<4;j++) {
	        vertex (vertices[j + 4*i].x, vertices[j + 4*i].y, vertices[j + 4*i].z);
	      }
	      endShape ();
	    }
	  }
	}
	/**
	 * Either a seed or a burst fragment; only fragments lose lifespan.
	 */
	class Particle {
  // A Particle's position
  PVector location;
  PVector velocity;
  PVector acceleration;
  float lifespan;
  boolean seed = false;
  float hu;


  Particle(float x, float y, float h) {
	hu=h;
    acceleration = new PVector(0, 0);
    velocity = new PVector(0, 0);
    // Horizontal start is random across the screen, and vertical start is 500 above the given y.
    location=new PVector(random(width), y - 500);
	seed=true;
    lifespan = 255.0f;
}

  Particle(PVector l,float h) {
	hu=h;
    acceleration = new PVector(0, 0);
    velocity = PVector.random2D();
    velocity.mult(random(4, 8));
    // Copied so fragments do not share and move the seed's location vector.
    location=l.copy();
    lifespan = 255.0f;
}

  public void applyForce(PVector force) {
    acceleration.add(force);
  }

  public void run() {
    update();
    display();
  }
  
  public boolean explode() {
		// A seed starts at rest, so its first update under gravity makes velocity.y 0.2, and it
		// bursts on its first run.
		if (seed == true && velocity.y>0) {
			lifespan=0;
			return true;
		} else { 
			return false;
		}
		
	}

  // Method to update location
  public void update() {
    velocity.add(acceleration);
    location.add(velocity);
    // Fragments lose 5 lifespan per update and keep 95% of their speed; from 255 they die after 52
    // updates.
    if (seed!=true){
	    lifespan -= 5.0f;
	    velocity.mult(0.95f);
	}
    // Forces last for one update, so gravity is reapplied every frame.
    acceleration.mult(0);
  }

  // Method to display
 public void display() {
    noStroke();
    rect(location.x, location.y, random(10,30),random(10,30));
  }
  
  // Is the particle still useful?
  public boolean isDead() {
    // Exactly 0 still counts as alive.
    if (lifespan < 0.0f) {
      return true;
    } else {
      return false;
	}
  }
}
	/**
	 * One seed that bursts into 50 fragments, then lives until the fragments die.
	 */
	class Firework {
  ArrayList<Particle> particles; // An arraylist for all the particles
  Particle firework;
  float hu;

  Firework() {
	hu=random(255);
    firework = new Particle(
	random(width),
	height, 
	hu);
    particles = new ArrayList<Particle>();               // Initialize the arraylist
  }
  
  /**
   * True only once the seed has burst and every fragment is gone.
   */
  public boolean done() {
	if(firework==null){
    if (particles.isEmpty()) {
      return true;
    } else {
      return false;
	}
	} else {
	  return false;
	}
  }

  public void run() {
	if (firework!=null){	
		fill(hu,255,255);
	  firework.applyForce(gravity);
	  firework.update();	  
	  firework.display();
	if(firework.explode()){
	  // Burst into 50 particles
	  for(int i=0;i<50;i++){
		particles.add(new Particle(firework.location,hu));
	  }firework=null;}
	  }
	// After the burst frame, fragments use the random fill draw() sets before run(), so their
	// color changes every frame.
	for (int i = particles.size()-1; i >= 0; i--) {
      Particle p = particles.get(i);
	  p.applyForce(gravity);
	  p.run();
      if (p.isDead()) {
        particles.remove(i);
      }
    }  
  }
  public boolean dead() {
    if (particles.isEmpty()) {
      return true;
    } else {
      return false;
    }
  }
  }
	class Point3D {
	  float x;
	  float y;
	  float z;
	  Point3D () {
	  }
	  Point3D (float x, float y, float z) {
	    this.x = x;
	    this.y = y;
	    this.z = z;
	  }
	}
	
  /**
   * P3D is required for the z translations and rotateX/Y/Z used in draw.
   */
  public void settings() {  fullScreen ( P3D);  smooth(); }
  static public void main(String[] passedArgs) {
    // Launches the sketch in present mode; any command-line arguments are appended after these.
    String[] appletArgs = new String[] { "--present", "--window-color=#666666", "--stop-color=#cccccc", "DLG_Intro_4_pour_export" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
