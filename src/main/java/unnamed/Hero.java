/*
 * Animates a player sprite along one of three scripted paths around the screen, picked by the
 * frame of MenuScreen.selector, and draws a shrinking dial in the top-right corner. The
 * constructor scales one image into three sizes, each cut into a 10-by-4 grid of frames. render
 * advances the shared tick counter while play runs, swaps sheet and vertical offset as the sprite
 * crosses screen regions, and paints the dial and sprite. step reads tick to find the current path
 * segment and either moves the sprite a few pixels or snaps it to the segment's end and adds a
 * point. reset zeroes the counters and puts the sprite at the chosen path's start.
 */
package unnamed;

import VelleVel.DiceGameCanvas;
import VelleVel.ImageScaler;
import VelleVel.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Hero
{

	
/**
 * Three scalings of the same image, from largest to smallest; render swaps between them as phase
 * changes.
 */
private Image sheet,sheet2,sheet3;
/**
 * Supplies the pointer flag and the pan offsets and pan mode that decide how the sprite moves and
 * is drawn.
 */
private DiceGameCanvas game;
public Sprite sprite;

/**
 * Screen size is copied once at construction, so every later position is computed from these
 * copies.
 */
private int width=Screen.width;
private int height=Screen.height;
private int x,y;
/**
 * Each frame field holds the current index within one run of the 40-frame grid: A runs 36 to 39, B
 * 12 to 17, C 8 to 11, D 0 to 3, E 30 to 35, F 4 to 7; each starts at its run's first index.
 */
private int frameA = 36;
private int frameB = 12;
private int frameC = 8; 
private int frameD = 0; 
private int frameE = 30;
private int frameF = 4; 
/**
 * Incremented only by render while play runs, and pushed forward by step when the hero snaps; step
 * compares it with fixed ranges to choose the path segment.
 */
private int tick = 0;
/**
 * phase walks 0, 1, 2 and back to 0 as render sees the sprite cross screen regions; jump is an
 * extra vertical offset used only when drawing with pan offsets.
 */
private int phase = 0, jump=0;
/**
 * Distance from tick to the end of the current segment, used for one snap and then cleared.
 */
private int rtick=0;
/**
 * Degrees cut from the red dial, one more for every five ticks.
 */
public int sweep = 0;

public Hero(DiceGameCanvas g){

	game=g;
	try{
		// Width is a screen fraction times 10 columns and height a fraction times 4 rows, so
		// dividing by 10 and 4 later yields one frame; sheet2 and sheet3 use smaller fractions for
		// a smaller sprite.
		sheet = ImageScaler.scale( Image.createImage( "/res/item/gameobject/player1.png" ),
                (int)(width*0.08249999999999998)*10, (int)(height*0.15416666666666667)*4);
	}
	catch(Exception e){}
	 try{
         sheet2 = ImageScaler.scale( Image.createImage( "/res/item/gameobject/player1.png" ),
                 (int)(width*0.066)*10, (int)(height*0.10333333333333335)*4);
	 }
	 catch(Exception e){}
	 try{
         sheet3 = ImageScaler.scale( Image.createImage( "/res/item/gameobject/player1.png" ),
                 (int)(width*0.043000000000000003)*10, (int)(height*0.0725)*4);
	 }
	 catch(Exception e){}
	 // Ten columns by four rows give frame indices 0 to 39, the range the cycle methods stay
	 // within.
	 sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);

	}
/**
 * Setting the pointer flag true makes the next step call take its stepping branch rather than
 * snapping.
 */
public final void reset(){
	sweep = 0;
	tick=0;
	phase = 0;
	DiceGameCanvas.score=0;
	game.pointer.pauseRequested=true;
	sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
	jump =	0;
	
	 // Each start position equals the point step sets when that path's lap ends, so a reset and a
	 // finished lap begin at the same place; other selector frames leave x and y unchanged.
	 if (MenuScreen.selector.getFrame() ==0){
			x=(-5*width/48);
			y=(9*height/160);
	 }
	 else if (MenuScreen.selector.getFrame() ==1){ 
			x=(-3*width/32);
			y=(7*height/24);
	 }
	 else if (MenuScreen.selector.getFrame() ==2){
			x=(-3*width/32);
			y=(5*height/24);
	 }
	
}
public final void render( Graphics g){ 
	
	// Tick and sweep freeze during the intro, a pause or a non-zero counter. Example: after 50
	// running ticks sweep is 10 and the red pie spans 350 degrees.
	if(!(DiceGameCanvas.introActive) && !(DiceGameCanvas.pauseRequested) && DiceGameCanvas.counterState == 0 ){
		tick++;
		if(tick%5 == 0)	 sweep++;// how slow or fast the wheel spins
	}
	
	// sprite size and jump offset change with the hero's position
if(MenuScreen.selector.getFrame() ==0){
	// Path 0: entering the middle span of x in phase 0 switches to sheet2 and a height/24 offset,
	// passing 3/4 of width in phase 1 switches to sheet3, and returning left of width/3 in phase 2
	// restores the full sheet; each swap needs the previous phase, so they occur in that order.
	if(x >width/3 && x < 3*width/4 && !game.panMode && phase == 0){
		jump =	height/24;		
		sprite = new Sprite( sheet2, sheet2.getWidth()/10, sheet2.getHeight()/4);
		phase ++;
	}
	else if(  x <width &&  x >3*width/4 && !game.panMode && phase == 1){
		sprite = new Sprite( sheet3, sheet3.getWidth()/10, sheet3.getHeight()/4);
		jump =	height/23;
		phase ++;
	}
	else if(  x < width/3 && !game.panMode && phase == 2){
		jump =0;

		sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
		phase = 0;
	}
	else if(game.panMode){
		if(x >width/3 && x < 3*width/4 && game.panMode && phase == 0){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump=0;
			phase ++;
		}
		else if(  x <width &&  x >3*width/4 && game.panMode && phase == 1){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump =	0;
			phase ++;
		}
		else if(  x < width/3 && game.panMode && phase == 2){
			jump =0;
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			phase = 0;
		}
	}
}
else if (MenuScreen.selector.getFrame() ==1){ 
	// Path 1 tests y instead: above height/4 the smaller sheet is used and the offset grows from
	// height/24 to height/20 over phases 0 and 1, and at or below height/4 phase 2 returns to the
	// full sheet.
	if( !game.panMode && phase == 0 && y < height/4){
		jump =	height/24;		
		sprite = new Sprite( sheet2, sheet2.getWidth()/10, sheet2.getHeight()/4);
		phase ++;
	}
	else if( !game.panMode && phase == 1 && y < height/4){
		sprite = new Sprite( sheet2, sheet2.getWidth()/10, sheet2.getHeight()/4);
		jump =	height/20;
		phase ++;
	}
	else if( !game.panMode && phase == 2 && y >= height/4){
		jump =0;
		sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
		phase = 0;
	}
	else if(game.panMode){
		if(y < height/4 && game.panMode && phase == 0){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump=0;
			phase ++;
		}
		else if(  y < height/4 && game.panMode && phase == 1){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump =	0;
			phase ++;
		}
		else if( y >= height/4 && game.panMode && phase == 2){
			jump =0;
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			phase = 0;
		}
	}
}
else if (MenuScreen.selector.getFrame() ==2){  
	// Path 2 crosses the screen from left to right: the left third gives sheet3 and a height/12
	// offset, the middle gives sheet2 and height/20, and past 3/4 of width the full sheet returns.
	if( x < width &&  x >3*width/4 && !game.panMode && phase == 2){
		jump =0;
		sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
		phase = 0;
	}
	else if(  x >width/3 && x < 3*width/4 && !game.panMode && phase == 1){
		sprite = new Sprite( sheet2, sheet2.getWidth()/10, sheet2.getHeight()/4);
		jump =	height/20;
		phase ++;
	}
	else if(  x < width/3 && !game.panMode && phase == 0){
		jump =	height/12;		
		sprite = new Sprite( sheet3, sheet3.getWidth()/10, sheet3.getHeight()/4);
		phase ++;
	}
	else if(game.panMode){
		if(  x < width/3 && x < 3*width/4 && game.panMode && phase == 0){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump=0;
			phase ++;
		}
		else if(  x >width/3 && x < 3*width/4 && game.panMode && phase == 1){
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			jump =	0;
			phase ++;
		}
		else if( x < width/3 && game.panMode && phase == 2){
			jump =0;
			sprite = new Sprite( sheet, sheet.getWidth()/10, sheet.getHeight()/4);
			phase = 0;
		}
	}
}

// The green ring is a 40-pixel circle; the red pie inside it is 30 pixels and loses sweep degrees
// of its full turn.
g.setColor(  0, 255, 0 );
g.drawArc (width-55,0,40,40, 0, 360);

g.setColor( 255, 0, 0 );
g.fillArc (width-50,5,30,30, 0, 360-sweep);
   
// With the pointer flag false the sprite advances its own frame and is drawn at x,y with no
// offsets; otherwise it keeps the frame step set and is drawn shifted by pan and jump.
if(!(game.pointer.pauseRequested))
{sprite.nextFrame();
sprite.setPosition( x, y);
sprite.paint( g );
}
else 
{   
	sprite.setPosition( x+game.panX, y+jump+game.panY);
	sprite.paint( g );
}

}


/**
 * Moves right 3 pixels per call until x passes 29*width/32+6, then down 3 per call until y passes
 * height/2, using runs A then D; once both limits are passed it does nothing.
 */
private void rise(){
	
	
	 if ( x <= (29*width/32)+6 ){
		  x+=3;
		  cycleFrameA();
	       sprite.setFrame( frameA );
		} 
	 
	 else if ( y <= height/2 ){
		  y+= 3;		
		  cycleFrameD();
		  sprite.setFrame( frameD );
		   
		}
	 
}
/**
 * Moves right 3 pixels per call, playing run E, only while x is at most width/8.
 */
private void glide(){
	
	
	if (x <= width/8 ){
		x+= 3;
		cycleFrameE();
	    sprite.setFrame( frameE );
	}
  

	
}

	

/**
 * Each tick range is one segment. With the pointer flag true the hero moves incrementally; with it
 * false, tick is set to the segment's end, the hero is placed at the segment's end point, score
 * rises by one, and the flag is set true again, so one false flag gives a single snap.
 */
public final void step(){
	
	// each tick range is one segment of the path; when not panning the hero jumps to the segment's end
if( MenuScreen.selector.getFrame() ==0){
	
	// Nothing moves during the intro, a pause, a non-zero counter, disabled input or game over.
	if(!(DiceGameCanvas.introActive) && DiceGameCanvas.inputEnabled && !(DiceGameCanvas.pauseRequested) && DiceGameCanvas.counterState == 0
		&& !(DiceGameCanvas.gameOver)){
		if(tick<65 ){
		
		if(game.pointer.pauseRequested){
		sprite.setFrame( frameA );
			if ( x <= width/2 && y<=(height/3)-5 ){
				x+= 3;
				y++;
			    cycleFrameC();
			    sprite.setFrame( frameC );
			}
			System.out.println("1");}
		else {rtick = (65-tick);
		tick=tick+rtick;
		  x = width/2;
		   y = (height/3)-5;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
		
		
	else if(tick>65 && tick <160){
		if(game.pointer.pauseRequested){
			this.rise();
			
			System.out.println("2");}
		else {rtick = (160 - tick);
		tick=tick+rtick;
		  x = (29*width/32)+6;
		   y = height/2;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
		
		
	else if(tick>=160 && tick <250){
		if(game.pointer.pauseRequested){
		if( x >= 3*width/5 ){
			cycleFrameB();
			 sprite.setFrame( frameB );
			  x-= 3;
			} 
		 
		 else if (  y <=height &&  x >= (3*width/16) ){
			  y+= 3;
			  x -= 3;		
			  cycleFrameD();
			  sprite.setFrame( frameD ); 
			}			
			System.out.println("3");}
		else {rtick = (250 - tick);
		tick=tick+rtick;
		  x = (3*width/16);
		   y = height;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
		
		
	else if(tick>=250 && tick<270 ){
		if(game.pointer.pauseRequested){
		// y is reduced twice, so the hero climbs 6 pixels for every 3 it moves left.
		if( x >= 0 ){
			y -= 3;
			  y -= 3;
			  x -= 3;
			  cycleFrameC();
			  sprite.setFrame( frameC );
			} 
			
			System.out.println("4");}
		else {rtick = (270 - tick);
		tick=tick+rtick;
		  x = width/2;
		   y = (height/3)-5;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
	
	
	else if(tick==270){
		 x = width/2;
		   y = (height/3)-5;
	}
	
	else if(tick >270 && tick <375){
	if(game.pointer.pauseRequested){
		this.rise();
		System.out.println("5");}
	else {rtick = (375 - tick);
	tick=tick+rtick;
	  x = 0;
	   y = height/2;
	   game.pointer.pauseRequested=true;
	   rtick = 0;
	   DiceGameCanvas.score += 1;}
	}
	
	else if(tick==375){
		 x = 0;
		   y = height/2;
	}
	
	else if(tick>=375 && tick <490 ){
		if(game.pointer.pauseRequested){
		if( x <= (3*width/16) && y <= height){
			y += 3;
			y += 3;
			x++;
			cycleFrameD();
		    sprite.setFrame( frameD );}
			
			System.out.println("6");}
		else {rtick = (490 - tick);
		tick=tick+rtick;
		  x = (3*width/16);
		   y = height;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
	
		
	else if(tick>=490 && tick <562 ){
		if(game.pointer.pauseRequested){
		 if (  x <= (3*width/4) && y >=((height/2)-(height/24))){
			  x+= 3;
			  y -= 3;
			  x += 2;			
			  cycleFrameE();
			  sprite.setFrame( frameE );
			  
			}
		 
		  else if( x <= width ){
			  x+= 3;
			  cycleFrameA();
		    sprite.setFrame( frameA );}
		 	
			
			System.out.println("7");}
		else {rtick = (562- tick);
		tick=tick+rtick;
		  x = width/2;
		   y = height/3;
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
	
	else if(tick==562){
		 x = width/2;
		   y = height/3;
	}
	
	else if(tick >562 && tick <615){
		if(game.pointer.pauseRequested){
		if( x >= (( -5 * width / 48 )) && y >= (( 9* height / 160) )){
			  x-= 3;
			  y --;
			  cycleFrameD();
		    sprite.setFrame( frameD );
			} 
			System.out.println("8");}
		else {rtick = (615- tick);
		tick=tick+rtick;
		  x = (-5*width/48);
		 y = (9*height/160);
		   game.pointer.pauseRequested=true;
		   rtick = 0;
		   DiceGameCanvas.score += 1;}
		}
	
	else if(tick>=615){
		 x = (-5*width/48);
		 y = (9*height/160);
		 tick =0;
		 phase = 0;
	}

	}
}

else if( MenuScreen.selector.getFrame() ==1){
	if(!(DiceGameCanvas.introActive) && DiceGameCanvas.inputEnabled && !(DiceGameCanvas.pauseRequested) && DiceGameCanvas.counterState == 0
			&& !(DiceGameCanvas.gameOver)){
if(tick>0 && tick<130){
	if(game.pointer.pauseRequested){
	 // First climbs right; once x reaches width/8 each call moves 5 right and 4 up, then after
	 // 9*width/32 it runs straight right.
	 if ( x <= (9*width/32) && y >= (height/8) ){
		  x+= 3;
		  y --;		
		  if ( x >= (width/8) ){
			  x+= 2;	
			  y -=3;}
		  cycleFrameA();
	    sprite.setFrame( frameA );
		}
	 
	 else if ( x <= width ){
		  x+= 3;
		  cycleFrameA();
	    sprite.setFrame( frameA );
		}
	 }
	else {rtick = (130- tick);
	DiceGameCanvas.score += 1;
	tick=tick+rtick;
	  x = width;
	   y = height/8;
	   game.pointer.pauseRequested=true;
	   rtick = 0;}
		}
	  
	else if(  tick >=130 && tick < 260 ){
		if(game.pointer.pauseRequested){
				  // Moves left along the top; left of width/5 it descends slowly, 2 pixels left
				  // and 1 down per call, until reaching the path start point.
				  if( x >= ( (9*width/32))  && y >= (height/8) ){
					  x-= 3;
					  cycleFrameB();
					  sprite.setFrame( frameB );
					}else if( x < (width/5)){
						
						if ( x >= (( -3 * width / 32 )) && y <= (( 7* height / 24) )){
							  x-= 2;
							  y ++;
							  cycleFrameB();
						    sprite.setFrame( frameB );
							} 
					}
						
					else{
						 x-= 3;
						  cycleFrameB();
					    sprite.setFrame( frameB );}
					
					}
				  else {DiceGameCanvas.score += 1;
					  rtick = (260- tick);
				tick=tick+rtick;
				  x = (-3*width/32);
				   y = (7*height/24);
				   game.pointer.pauseRequested=true;
				   rtick = 0;}
			
	}
	
	
	else if(  tick >=250 && tick < 340 ){
		if(game.pointer.pauseRequested){
			 if( x <= (9*width/32) && y >= (height/8) ){
				  x+= 3;
				  y --;		
				  if ( x >= (width/8) ){
					  x+= 2;	
					  y -=3;}
				  cycleFrameA();
			    	sprite.setFrame( frameA );}
			 
			 else if (  x <= (5*width/8) && y <= ((8*height/9)) ){
				  x+= 3;
				  y += 3;
				  cycleFrameD();
				  sprite.setFrame( frameD );
				}
				
				
				}
			else {DiceGameCanvas.score += 1;
				rtick = (340- tick);
			tick=tick+rtick;
			  x = (5*width/8);
			   y = (8*height/9);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
				}
	
	 
	else if(tick >= 340 && tick < 450){
		if(game.pointer.pauseRequested){
			if( x < (width/4)){
				if( x <= (width/2) && y >= height/3){
					y -= 3;
					  cycleFrameC();
				 	  sprite.setFrame( frameC );}
		  }
		  else{
			  x-= 3;
			  cycleFrameB();
		 	  sprite.setFrame( frameB );}
		  }
		else {DiceGameCanvas.score += 1;
			rtick = (450- tick);
		tick=tick+rtick;
		  x = (width/4);
		   y = (height/3);
		   game.pointer.pauseRequested=true;
		   rtick = 0;}
		}
	

	else if(tick >= 450 && tick < 454){
		  if(game.pointer.pauseRequested){
			  if( x >= (9*width/32)){
				  x-= 3;
				  cycleFrameD();
			 	  sprite.setFrame( frameD );}
			  }
			else {DiceGameCanvas.score += 1;
				// The snap sets tick to 455, already inside the following 454 to 510 range.
				rtick = (455-tick);
			tick=tick+rtick;
			  x = (5*width/16);
			   y = height;
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
		     
		}
	else if(tick >= 454 && tick < 510){
		  if(game.pointer.pauseRequested){
			  if(y <= height){
				  y+= 3;
				  cycleFrameD();
			 	  sprite.setFrame( frameD );}
			  }
			else {DiceGameCanvas.score += 1;
				rtick = (510- tick);
			tick=tick+rtick;
			  x = (width/4);
			   y = height;
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
		     
		}
	
	else if(tick >= 510 && tick < 564){
	  if(game.pointer.pauseRequested){
		  if(y >= (7*height/24)){
			  y-= 3;
			  cycleFrameC();
		 	  sprite.setFrame( frameC );}
		  }
		else {DiceGameCanvas.score += 1;
			rtick = (564- tick);
		tick=tick+rtick;
		  x = (-3*width/32);
		   y = (7*height/24);
		   game.pointer.pauseRequested=true;
		   rtick = 0;}
		}
	else if(tick >= 564){
		  tick =0;
			 x = (-3*width/32);
			   y = (7*height/24);		   
			   phase =0;
		}
			 
	}
  }
else if(MenuScreen.selector.getFrame() ==2){
	if(!(DiceGameCanvas.introActive) && DiceGameCanvas.inputEnabled && !(DiceGameCanvas.pauseRequested) && DiceGameCanvas.counterState == 0
			&& !(DiceGameCanvas.gameOver)){
	if(tick >= 0  && tick < 40 ){
		if(game.pointer.pauseRequested){
			 this.glide();
				System.out.println("1");}
			else {DiceGameCanvas.score += 1;
				rtick = (40- tick);
			tick=tick+rtick;
			  x = (3*width/32);
			   y = (5*height/24);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
		  }
	
	else if(tick >= 40  && tick < 70 ){
		if(game.pointer.pauseRequested){
			  if( x >= (( -3 * width / 32 ))){
				  x-= 3;
				  // Run F is stepped inline rather than by a cycle method: 4, 5, 6, 7, then back
				  // to 4.
				  if( frameF<7){frameF++;}
				  else frameF = 4;
			 	  sprite.setFrame( frameF );}
				 System.out.println("2");}
		 
			else {DiceGameCanvas.score += 1;
					rtick = (70- tick);
				tick=tick+rtick;
				  x = (-3*width/32);
				   y = (5*height/12);
				   game.pointer.pauseRequested=true;
				   rtick = 0;}
				}
	
	
	else if(tick == 70){
		 x = (-3*width/32);
		   y = (5*height/12);
	}
	
	else if(tick > 70 && tick < 92 ){
		if(game.pointer.pauseRequested){
		if( x <= (( 3*width/32 ))){
			x+= 3;
			cycleFrameA();
 	  	    sprite.setFrame( frameA );}
		 System.out.println("3");}
			else {DiceGameCanvas.score += 1;
				rtick = (93- tick);
			// The extra 58 skips ahead: from tick 80 rtick is 13 and tick becomes 151, inside the
			// 111 to 175 segment, whose end point this snap also sets.
			tick=tick+rtick+58;
			  x = ((11*width/16) );
			   y = (height/8);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	
	else if(tick >= 92 && tick < 111){
		  if(game.pointer.pauseRequested){
				if( x <= (( 9 * width / 32 )) && y >= (( height / 4) )){
					x+= 3;
					y -=3;
				  cycleFrameA();
				  sprite.setFrame( frameA );}
				System.out.println("4");}
			else {DiceGameCanvas.score += 1;
				rtick = (111- tick);
			// 111 plus 47 gives 158, again inside the 111 to 175 segment.
			tick=tick+rtick+47;
			  x = ((11*width/16) );
			   y = (height/8);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
		
	else if(tick >= 111 && tick < 175){
		  if(game.pointer.pauseRequested){
			  if( x <= ((( 11 * width / 16 )) )){
				  x+= 3;
				  cycleFrameA();
				  sprite.setFrame( frameA );}
				System.out.println("5");}
			else {DiceGameCanvas.score += 1;
				rtick = (175- tick);
			tick=tick+rtick;
			  x = ((11*width/16));
			   y = (height/8);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	
	else if(tick >= 175 && tick<185 ){
		  if(game.pointer.pauseRequested){
			  if( y >= ((height/8)) ){
				  y -=3;
				  cycleFrameC();
				  sprite.setFrame( frameC );}
				System.out.println("6");}
			else {DiceGameCanvas.score += 1;
				rtick = (185- tick);
			tick=tick+rtick;
			  x = (-3*width/32);
			   y = (7*height/24);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	
	else if(tick >= 185 && tick < 245 ){
		  if(game.pointer.pauseRequested){
			  if( x <= ( width) ){
				  x+= 3;
				  cycleFrameA();
				  sprite.setFrame( frameA );}
				System.out.println("7");}
			else {DiceGameCanvas.score += 1;
				rtick = (245- tick);
			tick=tick+rtick;
			  x = ((27*width/32));
			   y = (5*height/12);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	
	else if(tick == 245){
			
	    x = ((27*width/32));
	    y = (5*height/12);
}
	else if(tick > 245 && tick<285 ){
		  if(game.pointer.pauseRequested){
			  if( x >= (( 27 * width / 32 )) && y <= (( 5* height / 12) )){
				  x-= 3;
				  y += 3;	
			  cycleFrameD();
			  sprite.setFrame( frameD );}
			System.out.println("8");}
		else {DiceGameCanvas.score += 1;
			rtick = (285 - tick);
		tick=tick+rtick;
		  x = (-3*width/32);
		   y = (7*height/24);
		   game.pointer.pauseRequested=true;
		   rtick = 0;}
		 
		}
	else if(tick >= 285 && tick<335){
		  // this move runs whether or not the screen is panning
		  if( x >= (( 7 * width / 32 )) && y <= (( height) )){
			  x-= 3;
			  y += 3;			
			  cycleFrameD();
		 	  sprite.setFrame( frameD );}
		  System.out.println("9");
		
		  if(game.pointer.pauseRequested){
			  this.glide();
			
			  System.out.println("10");}
			
			
			else {DiceGameCanvas.score += 1;
					rtick = (335- tick);
				tick=tick+rtick;
				  x = (width/2);
				   y = (height);
				   game.pointer.pauseRequested=true;
				   rtick = 0;}
				}
	
	else if(tick >= 335  && tick < 365){
		  if(game.pointer.pauseRequested){
			  if( x <= (( 23 * width / 32 )) && y >= (( 7* height / 12) )){
				  x+= 3;
				  y -= 3;
			 	  cycleFrameC();
		    sprite.setFrame( frameC );}
			System.out.println("11");}
			else {DiceGameCanvas.score += 1;
				rtick = (355- tick);
			// 355 plus 40 gives 395, landing in the 365 to 400 segment.
			tick=tick+rtick+40;
			  x = (-3*width/32);
			   y = (height/4);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	else if(tick >= 365  && tick < 400){
		  if(game.pointer.pauseRequested){
			  if( x <= (( 7 * width / 8 )) && y >= (( 5* height / 12) )){
				  x+= 3;
				  y -= 3;
			 	  cycleFrameC();
		   sprite.setFrame( frameC );}
			System.out.println("12");}
			else {DiceGameCanvas.score += 1;
				rtick = (400- tick);
			tick=tick+rtick;
			  x = (-3*width/32);
			   y = (height/4);
			   game.pointer.pauseRequested=true;
			   rtick = 0;}
			}
	
	else if(tick > 400){		 
						   // Restarts the lap at the same path 2 start that reset uses.
						   tick =0;
						   x = (-3*width/32);
						   y = (5*height/24);
						   phase =0;
	}
	}
  }			
}


//rotation of player
private void cycleFrameA(){
	// Each cycle method advances one index within its run and wraps to the run's first index after
	// the last, keeping setFrame within the 40-frame grid.
	if (frameA < 39){	
		frameA+=1;
		}
	 else {frameA=36;}
}

private void cycleFrameB(){
	if (frameB < 17){
		  frameB+=1;
		}
	 else {frameB=12;}
	 
}

private void cycleFrameC(){
	 if (frameC < 11){
		  frameC+=1;
		}
	 else {frameC=8;}
}

private void cycleFrameD(){
	if (frameD < 3){	
		frameD+=1;
		}
	 else {frameD=0;}
}

private void cycleFrameE(){
	if (frameE < 35){	
		frameE+=1;
		}
	else {frameE=30;}
}

}
