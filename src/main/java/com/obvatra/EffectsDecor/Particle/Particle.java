/*
 * Simulates a pool of sprite particles that drift diagonally, fade in and out, and respawn at a
 * random spot once they leave a square bound. Static setParam derives that bound and a speed
 * ceiling from the loaded sprite height and the screen size, so ParticleBitmap must have filled
 * SPRITE before it runs. setTouch records a touch and CheckTouch later applies it through
 * ExpansionTouch, which gives nearby particles offsets that Iterate decays frame by frame.
 * RotateTouch, setCircle, nextKord and IterRotateTouch build and walk a circular path from four
 * quarter-arc point streams. DravSprite renders the state Iterate leaves.
 */
package com.obvatra.EffectsDecor.Particle;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

public class Particle
{


/**
 * The array starts all null, so entries must be created before any loop here reads them; the touch
 * loops visit only the first PreferenceSetting.NUMBERPARTICLES entries.
 */
public static Particle[] Parti = new Particle[100];

/**
 * Bounds extend one sprite height past the screen on every side, so a particle is fully off-screen
 * before it is reset; they are set by setParam.
 */
static int MaxScri=0,
           MinScri=0;

/**
 * Speed ceiling from setParam; it scales both the random speeds and the touch offsets.
 */
static float SpParMax=1;

static int SpriteHei=100;  //Standart Bitmap dlya wisislinii

/**
 * A pending touch, written by setTouch and consumed once by CheckTouch.
 */
static boolean TouchActionDown=false;

static float TouchX=0,
             TouchY=0;


/**
 * False means the particle needs a respawn: MotionIterat then calls NewMotionIterat, and
 * DravSprite skips it.
 */
boolean State = false;


/**
 * True while a touch offset is active; Iterate then runs IterExpanTouch instead of plain motion.
 */
boolean FlagTouch=false;

//--------------------------
    float KordX=200,
          KordY=200;

    int Alpha = 255;

    float SizeSprite=1F;


    float SpeedX=1,
          SpeedY=2;


    /**
     * typ picks the fade direction in AlphaEfect (0 fades out, otherwise fades in), and speedalp
     * is the alpha step per frame.
     */
    int Rot=0,
        Anim=0,
        typ=0,
        speedalp=14;


    int SpeedRot=2;


    /**
     * Spin
     */

    DataInputStream Clock_12,
                    Clock_3 ,
                    Clock_6 ,
                    Clock_9 ;

    /**
     * Drift subtracted from the circle points in IterRotateTouch; it grows by twice the speed on
     * each call.
     */
    float RotIncX=0.0F,
          RotIncY=0.0F;

    /**
     * lenhcirk counts all points written by setCircle, and beg_cirk is the arc being read (0 top,
     * 1 right, 2 bottom, 3 left). speed_cirk is the number of points consumed per call, and
     * level_cirk counts the arcs finished.
     */
    int lenhcirk=0,
        beg_cirk=0,
        speed_cirk=7,
        level_cirk=0,
        counpixel=0;


    /**
     * Expansion
     */

    float multiX=1,
          multiY=1,
          wasdecx=0,
          wasdecy=0;



int Exi=0;




//-----------------------------

Paint P = new Paint(Paint.ANTI_ALIAS_FLAG);
Matrix Mx = new Matrix();



/**
 * Reads SPRITE[0], so it needs loaded sprites. Example: height 60 and screen max 1920 give MinScri
 * -60 and MaxScri 1980; sp is 9.6, and 2.4 is added to the getNewDiap result.
 */
public static void setParam ()
{

 SpriteHei=ParticleBitmap.SPRITE[0].getHeight();
 MinScri = 0-SpriteHei;
 float max = DataCore.getScreenMax();
 MaxScri = (int)max+SpriteHei;

 float sp = max/200;
 SpParMax=MainMath.getNewDiap(100,PreferenceSetting.SPEEDPARTICLES,sp) + (max/800);
}


/**
 * Moves the particle, updates the fade, then once either coordinate crosses a bound it ends any
 * touch and marks the particle for respawn on the next MotionIterat.
 */
public void Iterate ()
{
if (FlagTouch==false) MotionIterat(); else IterExpanTouch();

Alpha=AlphaEfect(Alpha);

   if (KordX>=MaxScri || KordY>=MaxScri) {FlagTouch=false; State=false;}
   if (KordX<=MinScri || KordY<=MinScri) {FlagTouch=false; State=false;}
}


  public void DravSprite (Canvas can)
    {
        try
        {
         if (State)
         {
            P.reset();

            P.setAntiAlias(true);

            P.setAlpha(Alpha);

            // Translation is applied after scaling, so the sprite's top-left corner sits at
            // KordX,KordY and it grows right and down by SizeSprite.
            Mx.reset();
            Mx.postTranslate(KordX, KordY);
            Mx.preScale(SizeSprite,SizeSprite);

            can.drawBitmap(ParticleBitmap.SPRITE[Anim], Mx, P);
         }
       }
        catch(Exception e){Log.d("logo","Error Particle.DravSprite" );}
    }

    /**
     * Ping-pong fade: alpha falls by speedalp until it clamps at 0 and typ flips, then rises to
     * 255 and flips back. Example: alpha 10, speedalp 14, typ 0 gives 0 and typ 1.
     */
    public int AlphaEfect (int lokalpha)
    {
        int  lok = lokalpha;


        if (typ==0)
        {
        lok = lokalpha - speedalp;

                if (lok < 0) {lok = 0; typ=1;}
        }
        else
        {
        lok = lokalpha + speedalp;

                if (lok > 255) {lok = 255; typ=0;}
        }



return lok;
    }



    /**
     * KordY is reduced, so a positive SpeedY moves the particle up the screen while SpeedX moves
     * it right.
     */
    public void MotionIterat ()
    {
        if (State==false) NewMotionIterat();


        KordX += SpeedX;
        KordY -= SpeedY;
    }


    public void NewMotionIterat ()
    {
        Random Ran=new Random();

                     // Spawn positions span 0 to MaxScri-1 on both axes, so a particle can appear
                     // up to a sprite height past the right or bottom edge.
                     KordX= Ran.nextInt(MaxScri);        // Coordinate
                     KordY= Ran.nextInt(MaxScri);

                     // Anim is 0 or 1, matching the two bitmaps in SPRITE.
                     Anim=Ran.nextInt(2);                    // Sprite

                     // Starts invisible; typ is left as it was, so the fade may begin in either
                     // direction.
                     Alpha=0;                                // Transparency

                     // The speed inputs are 20 to 99 out of 100, scaled by SpParMax.
                     SpeedX=MainMath.getNewDiap(100,20+Ran.nextInt(80),SpParMax);      // Speed previous
                     SpeedY=MainMath.getNewDiap(100,20+Ran.nextInt(80),SpParMax);

                     // speedalp ranges from 2 to 19.
                     speedalp=2+Ran.nextInt(20-2);                 // Speed transparency


                     // The size input is 4 to 10 out of 10.
                     SizeSprite = MainMath.getNewDiap(10,4+Ran.nextInt(11-4),1F);

        State=true;
    }



    /**
     * Example: rot 1 with SpeedRot 2 gives -1, which wraps to 360.
     */
    public int RotateSprite (int rot)
    {
        int lok;

        lok = rot - SpeedRot;

               if (lok<0) lok = 360;

      return lok;
    }



  /**
   * Only records the touch; CheckTouch applies it later.
   */
  public static void setTouch (boolean down, float x, float y)
    {
        TouchActionDown=down;
        TouchX=x;
        TouchY=y;
    }


  public static void CheckTouch ()
    {
      if (TouchActionDown)
      {
        TouchActionDown = false;

        if (PreferenceSetting.TOUCHPARTICLES)
        {
         // In format 1 the translation is added to x, putting the touch in the same space as
         // KordX.
         if (DataCore.getFormat()==1) TouchX+=DataCore.getTranslatX();

         ExpansionTouch(TouchX, TouchY);
        }
      }
    }



    /**
     * MaxRad divides an int, so it must be nonzero. Only particles without an active touch take
     * part, and distance is measured as |dx|+|dy|.
     */
    public static void RotateTouch(float TouX, float TouY, int MaxRad)
    {
     for (int I=0; I!=PreferenceSetting.NUMBERPARTICLES; I++)
     {
     if (Parti[I].FlagTouch==false)
     {
      float korX = Parti[I].KordX;
      float korY = Parti[I].KordY;

      float radius = MaxScri/MaxRad;

      float sumx,sumy;

               if (TouX>korX) sumx=TouX-korX;
               else sumx=korX-TouX;

               if (TouY>korY) sumy=TouY-korY;
               else sumy=korY-TouY;

               float diag = sumx+sumy;

               if (diag>radius) continue;

               // The cast happens before the division, so integer division applies. Example: diag
               // 140 gives radius 10, and any diag under 14 gives 0.
               int cirkrad = (int)diag/14;

               Random Ran = new Random();

               int ang = Ran.nextInt(4);

               int fsetY=0,
                   fsetX=0;

                        // The centre is offset from the particle by the radius in one of four
                        // directions, so the particle lies on the circle. Example: ang 0 puts the
                        // centre below it, leaving the particle at the top of arc 0.
                        if (ang==0) {fsetY=(int)korY+cirkrad; fsetX=(int)korX;}
                        if (ang==1) {fsetY=(int)korY; fsetX=(int)korX-cirkrad;}
                        if (ang==2) {fsetY=(int)korY-cirkrad; fsetX=(int)korX;}
                        if (ang==3) {fsetY=(int)korY; fsetX=(int)korX+cirkrad;}


                Parti[I].beg_cirk=ang;

                Parti[I].level_cirk=0;

                Parti[I].speed_cirk=7;

                Parti[I].RotIncX=0;
                Parti[I].RotIncY=0;


                Parti[I].setCircle(fsetX, fsetY,cirkrad);
                Parti[I].FlagTouch=true;
               }
              }
           }


  /**
   * Takes the next circle point and subtracts the growing drift; if the read fails, nextKord
   * returns 0,0.
   */
  public void IterRotateTouch ()
    {
        RotIncX+=SpeedX*2;
        RotIncY+=SpeedY*2;

        int massive[]=nextKord ();

        KordX=massive[0] - RotIncX;
        KordY=massive[1] - RotIncY;
    }


  /**
   * Rasterizes one quadrant of a circle in Bresenham style, with d as the error term choosing a
   * horizontal, diagonal or vertical step. Each step writes the point rotated four ways, so each
   * stream holds one clockwise quarter arc, from the 12, 3, 6 or 9 o'clock position. The points
   * are stored as int pairs and reopened as input streams for nextKord.
   */
  private void setCircle(int x, int y, int r)
    {
     int sx=0;
     int sy=r;

     int d=2*(1-r);
     int limit=1;

     lenhcirk=0;

     ByteArrayOutputStream b12 = new ByteArrayOutputStream();
     DataOutputStream Obj12 = new DataOutputStream(b12);

     ByteArrayOutputStream b3 = new ByteArrayOutputStream();
     DataOutputStream Obj3 = new DataOutputStream(b3);

     ByteArrayOutputStream b6 = new ByteArrayOutputStream();
     DataOutputStream Obj6 = new DataOutputStream(b6);

     ByteArrayOutputStream b9 = new ByteArrayOutputStream();
     DataOutputStream Obj9 = new DataOutputStream(b9);


        int XX,YY;
        while(true)
        {

            XX = x + sx;
            YY = y - sy + 1;

            try
            {
               Obj12.writeInt(XX);
               Obj12.writeInt(YY);
               lenhcirk++;

               XX = x + sy - 1;
               YY = y + sx;
               Obj3.writeInt(XX);
               Obj3.writeInt(YY);
               lenhcirk++;

               XX = x - sx - 1;
               YY = y + sy - 1;
               Obj6.writeInt(XX);
               Obj6.writeInt(YY);
               lenhcirk++;

               XX = x - sy;
               YY = y - sx;
               Obj9.writeInt(XX);
               Obj9.writeInt(YY);
               lenhcirk++;
            }
            catch(Exception e) {Log.d("logo","Error: setCircle().." );}

                 // The check comes after writing, so a radius of 0 or 1 still yields one point per
                 // arc.
                 if (sy<=limit) break;

                 if (d<0)
                 {
                     int sigma=2*d+2*sy-1;
                     if (sigma<=0)
                     {
                      sx++;
                      d+=2*sx+1;
                     }
                     else
                     {
                      if (sigma>0)
                      {
                       sx++;
                       sy--;
                       d+=2*sx-2*sy+2;
                      }
                     }
                 }
                 else
                 {
                     if (d>0)
                     {
                        int sigma=2*d-2*sx-1;
                        if (sigma<=0)
                        {
                         sx++;
                         sy--;
                         d+=2*sx-2*sy+2;
                        }
                        else
                        {
                           if (sigma>0)
                              {
                                sy--;
                                d+=-2*sy+1;
                              }
                        }
                     }
                     else
                     {
                      if (d==0)
                      {
                       sx++;
                       sy--;
                       d+=2*sx-2*sy+2;
                      }
                     }
                 }
             }

                Clock_12=new DataInputStream(new ByteArrayInputStream(b12.toByteArray()));
                Clock_3 =new DataInputStream(new ByteArrayInputStream(b3.toByteArray()));
                Clock_6 =new DataInputStream(new ByteArrayInputStream(b6.toByteArray()));
                Clock_9 =new DataInputStream(new ByteArrayInputStream(b9.toByteArray()));
    }


  /**
   * Returns the last of up to speed_cirk points read from the current arc. When that arc runs out,
   * it moves to the next arc clockwise, lowers speed_cirk by 2 and counts a level, clearing
   * FlagTouch after four arcs; from 7 the speeds are 7, 5, 3, 1. A read past the end throws, is
   * logged, and XY keeps what was read so far, or 0,0.
   */
  public int[] nextKord ()
    {
        int  XY[]={0,0},
                I1;

        try
        {

        switch (beg_cirk)
        {
         //12 ======
         case  0:
          for (I1=0; I1!=speed_cirk; I1++)
          {
            counpixel++;

                    XY[0]=Clock_12.readInt();
                    XY[1]=Clock_12.readInt();

                    if (Clock_12.available()==0)
                    {
                     speed_cirk-=2;
                     beg_cirk=1;

                     level_cirk++;

                     if (level_cirk>=4) FlagTouch=false;

                     break;
                    }
          }
         break;

         //3
         case  1:
          for (I1=0; I1!=speed_cirk; I1++)
          {
            counpixel++;

                    XY[0]=Clock_3.readInt();
                    XY[1]=Clock_3.readInt();

                    if (Clock_3.available()==0)
                    {
                     speed_cirk-=2;
                     beg_cirk=2;

                     level_cirk++;

                     if (level_cirk>=4) FlagTouch=false;

                     break;
                    }

          }
         break;

         //6
         case  2:
          for (I1=0; I1!=speed_cirk; I1++)
          {
                counpixel++;

                    XY[0]=Clock_6.readInt();
                    XY[1]=Clock_6.readInt();

                    if (Clock_6.available()==0)
                    {
                     speed_cirk-=2;
                     beg_cirk=3;

                     level_cirk++;

                     if (level_cirk>=4) FlagTouch=false;

                     break;
                    }

          }
         break;

         //9
         case  3:
          for (I1=0; I1!=speed_cirk; I1++)
          {
            counpixel++;

                    XY[0]=Clock_9.readInt();
                    XY[1]=Clock_9.readInt();

                    if (Clock_9.available()==0)
                    {
                     speed_cirk-=2;
                     beg_cirk=0;

                     level_cirk++;

                     if (level_cirk>=4) FlagTouch=false;

                     break;
                    }

          }
         break;

        }

       }
        catch(Exception e) {Log.d("logo","Error: nextKord().." );}


        return XY;
    }




  /**
   * Offsets are getNewDiap results times 20, and each decay step is the offset magnitude divided
   * by diag/8. Example: particle (300,400) and touch (200,100) give diag 400 and Lendvig 50, so
   * the offset shrinks over about 50 frames.
   */
  public static void ExpansionTouch (float TouX, float TouY)
    {
     for (int I=0; I!=PreferenceSetting.NUMBERPARTICLES; I++)
     {

      float korX = Parti[I].KordX;
      float korY = Parti[I].KordY;

      float radius = MaxScri/2;

      float sumx,sumy;

               if (TouX>korX) sumx=TouX-korX;
               else sumx=korX-TouX;

               if (TouY>korY) sumy=TouY-korY;
               else sumy=korY-TouY;

               float diag = sumx+sumy;

               if (diag>radius) continue;


                float   lx = korX - TouX,
                        ly = korY - TouY;


                if (lx<0) Parti[I].multiX=MainMath.getNewDiap(MaxScri*-1,lx,SpParMax*-1);
                    else Parti[I].multiX=MainMath.getNewDiap(MaxScri,lx,SpParMax);

                if (ly<0) Parti[I].multiY=MainMath.getNewDiap(MaxScri*-1,ly,SpParMax*-1);
                    else Parti[I].multiY=MainMath.getNewDiap(MaxScri,ly,SpParMax);



                Parti[I].multiY*=20;
                Parti[I].multiX*=20;

                int Lendvig = (int)diag/8;

                if (Parti[I].multiX<0)  Parti[I].wasdecx=(Parti[I].multiX*-1)/Lendvig;
                    else Parti[I].wasdecx=Parti[I].multiX/Lendvig;

                if (Parti[I].multiY<0)  Parti[I].wasdecy=(Parti[I].multiY*-1)/Lendvig;
                    else Parti[I].wasdecy=Parti[I].multiY/Lendvig;


                // Mode 1 reverses both the offsets and the steps, so IterExpanTouch still shrinks
                // them toward zero.
                if (PreferenceSetting.TYPTOUCHPARTICLES==1)
                {
                Parti[I].multiX*=-1;
                Parti[I].multiY*=-1;

                Parti[I].wasdecx*=-1;
                Parti[I].wasdecy*=-1;
                }

         Parti[I].FlagTouch=true;
     }

    }


  /**
   * Adds the touch offset to plain motion. On each axis the offset shrinks by its step while its
   * magnitude is at least that axis's speed.
   */
  public void IterExpanTouch ()
    {
        MotionIterat();

        KordX += multiX;
        KordY += multiY;


        float mx=multiX, my=multiY;
        if (multiX<0) mx*=-1;
        if (multiY<0) my*=-1;

        // Counts the axes whose offset has fallen below the plain speed; when both have, the touch
        // ends.
        int Exi=0;

        if (mx>=SpeedX)
        {
         if (PreferenceSetting.TYPTOUCHPARTICLES==0)
         {
          if (multiX<0) multiX+=wasdecx;
          else multiX-=wasdecx;
         }
         else
         {
          if (multiX<0) multiX-=wasdecx;
          else multiX+=wasdecx;
         }
        }
       else Exi++;


        if (my>=SpeedY)
        {
         if (PreferenceSetting.TYPTOUCHPARTICLES==0)
         {
          if (multiY<0) multiY+=wasdecy;
          else multiY-=wasdecy;
         }
         else
         {
          if (multiY<0) multiY-=wasdecy;
          else multiY+=wasdecy;
         }
        }
       else Exi++;


       if (Exi==2) FlagTouch=false;
    }




}
