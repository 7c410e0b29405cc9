/*
 * Turns a font atlas bitmap into per-glyph texture rectangles and draws strings as textured
 * triangles with OpenGL ES 1.x. Prepare must run first, after Tex.width, Tex.height, Tex.Tex and
 * BitMapper are set. It reads the bitmap's alpha into a mask, then finds four bands of glyphs, and
 * the cells inside each band, by scanning for blank rows and columns. Write maps each character to
 * a glyph slot through Get_Letter, lays quads out at the shared pen CurX/CurY through Add_Coords,
 * and issues one draw call. The Color methods set the tint used by later draws.
 */
package com.solbelia;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Font_Manager
{
	//Font
	public Bitmap BitMapper;
	
	//Drawing
	private FloatBuffer Verts = ByteBuffer.allocateDirect(12 * 1024).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private FloatBuffer Textures = ByteBuffer.allocateDirect(12 * 1024).order(ByteOrder.nativeOrder()).asFloatBuffer();
	/**
	 * Staging arrays filled by Add_Coords, 12 floats per glyph each (six vertices of two floats),
	 * so 3072 floats cover exactly MAX_LENGTH 256 glyphs.
	 */
	private float[] VertArray = new float[1024 * 3];
	private float[] TexArray = new float[1024 * 3];
	
	private int VertPos = 0;
	private int TexPos = 0;
	/**
	 * Number of glyph quads queued by the current Write; six vertices are drawn per quad.
	 */
	private int DrawLength;
	/**
	 * Glyph table indexed by the value from Get_Letter; Prepare fills slots 0 to 91 only.
	 */
	private fmCharacter[] Chars = new fmCharacter[256];
	final int MAX_LENGTH = 256;
	
	//Package Load Stuff
	public GLSprite Tex = new GLSprite(0);
    private int w = 0;
    private int h = 0;
    /**
     * Opacity mask of the atlas, row-major and w wide, with rows reversed by Prepare so that row 0
     * is the image's bottom row.
     */
    private boolean[] Pixels;
    private int FirstRow;
    private int SecondRow;
    private int ThirdRow;
    private int FourthRow;
    private int FifthRow;
    private int SixthRow;
    /**
     * Current band (rows Bottom..Top) and cell (columns Left..Right) shared between Prepare and
     * Get_Next_Cell; Right starts at 1 so the first digit scan begins at column 1.
     */
    private int Top = 1;
    private int Bottom = 1;
    private int Left = 1;
    private int Right = 1;
    /**
     * Letter_Spacing is the pen advance for a space and Line_Height the step per newline; the
     * Adjustment values raise digits, lowercase and uppercase glyphs by that many pixels.
     */
    public int Letter_Spacing = 0;
    public int Line_Height = 0;
    public int Adjustment_Smalls = 0;
    public int Adjustment_Larges = 0;
    public int Adjustment_Number = 0;
    
    //General
    private float CurX = 0;
    private float CurY = 0;
    
    public void Prepare(GL10 gl, int LetterSpacing, int LineHeight, int AdjustmentSmalls, int AdjustmentLarges, int AdjustmentNumbers) 
    {
    	// The atlas size comes from Tex, so it has to match the bitmap's real size.
    	w = Tex.width;
        h = Tex.height;
        
        float Ww = w;
        float Hh = h;
        
        // Zero means use the default: 4 pixels for a space and 12 for a line.
        if (LetterSpacing != 0)
        	Letter_Spacing = LetterSpacing;
        else
        	Letter_Spacing = 4;
        
        if (LineHeight != 0)
        	Line_Height = LineHeight;
        else
        	Line_Height = 12;
        
        Adjustment_Smalls = AdjustmentSmalls;
        Adjustment_Larges = AdjustmentLarges;
        Adjustment_Number = AdjustmentNumbers;
        
    	// getPixels writes only the first w * h entries of this array.
    	int[] TmpPix = new int[Tex.width * Tex.height * 4];
    	BitMapper.getPixels(TmpPix, 0, Tex.width, 0, 0, Tex.width, Tex.height);
    	// The bitmap is recycled here, so Prepare can run only once per loaded BitMapper;
    	// everything after this works from the mask.
    	BitMapper.recycle();
        
        Pixels = new boolean[w * h];
        for(int y = 0; y < h; y++)
        	for (int x = 0; x < w; x++) 
        	{
        		// Any nonzero alpha counts as ink, so faint antialiased edges also widen a cell.
        		if (Color.alpha(TmpPix[(w * y) + x]) != 0)
        			Pixels[(w * y) + x] = true;
        		else
        			Pixels[(w * y) + x] = false;
        	}
        
        //Do The inversion
        boolean[] NewPix = Pixels.clone();
        // Reverses the row order so scanning up from row 0 walks up from the bottom of the image;
        // z counts destination rows while y walks source rows downward.
        for (int y = Tex.height - 1, z = 0; y >= 0; y--, z++)
        	for (int x = 0; x < Tex.width; x++)
        		Pixels[(w * z) + x] = NewPix[(w * y) + x];
        
        //Get the First Row
		Bottom = Get_Next_Row(0, true);
		Top = Get_Next_Row(Bottom, false);
        
        int NumSize = 0;
        
        //Letter Numbers
	 	 	for (int x = 0; x <= 9; x++)
	 	 	 {
	 	 		 // Each cell is found by skipping blank columns to the next ink, then running to
	 	 		 // the next blank column; because Right carries over, cells are taken left to
	 	 		 // right in the order Get_Letter expects.
	 	 		 Left = Get_Next_Cell(Right, true);
	 	 		 Right = Get_Next_Cell(Left, false);
	 	 				 
	 	 		 // Tracks the widest digit for the width fix below.
	 	 		 if (Right - Left > NumSize)
	 	 			 NumSize = Right - Left;
	 	 
				Chars[x] = new fmCharacter ();
				Chars[x].x1 = Left / Ww;
				Chars[x].x2 = Right / Ww;
	 	 		// Converts the band's rows back to texture coordinates of the unflipped bitmap: y1
	 	 		// = (h - Top) / h is the upper edge and y2 = (h - Bottom) / h the lower, so y1 <
	 	 		// y2. With h 128, Top 11 and Bottom 4, y1 is about 0.914 and y2 about 0.969.
	 	 		Chars[x].y1 = Math.abs(Top - h) / Hh;
	 	 		Chars[x].y2 = Math.abs(Bottom - h) / Hh;
	 	 		// w and h are pixel sizes that include the padding column and row, and serve both
	 	 		// as quad size and pen advance.
	 	 		Chars[x].w = Right - Left;
	 	 		Chars[x].h = Top - Bottom;
	 	 	 } 
	 	 	
	 	 	//Fix the Widths of the damned numbers
	 	 	for (int x = 0; x <= 9; x++)
	 	 	{
	 	 		// All digits take the widest digit's width so numbers advance monospaced; each
	 	 		// digit keeps its own texture rectangle, so its quad is stretched to NumSize.
	 	 		Chars[x].w = NumSize;
	 		} 
 	 	
	 	 	//Lowercase
	 	 	Bottom = Get_Next_Row(Top, true);
	 	 	Top = Get_Next_Row(Bottom, false);
	 	  
	 	 	// Reset so that this band's cell scan starts again at column 1.
	 	 	Left = 1;
	 	 	Right = 1;
	 	 	
	 	 	 for (int x = 10; x <= 35; x++)
	 	 	 {
	 	 		 Left = Get_Next_Cell(Right, true);
	 	 		 Right = Get_Next_Cell(Left, false);
	 	 		 Chars[x] = new fmCharacter ();
		 		 Chars[x].x1 = Left / Ww;
		 		 Chars[x].x2 = Right / Ww;
	 	 		 Chars[x].y1 = Math.abs(Top - h) / Hh;
	 	 		 Chars[x].y2 = Math.abs(Bottom - h) / Hh;
	 	 		Chars[x].w = Right - Left;
	 	 		Chars[x].h = Top - Bottom;
		 	 } 
	 	
		 	//Uppercase
	 	 	Bottom = Get_Next_Row(Top, true);
	 	 	Top = Get_Next_Row(Bottom, false);
	 	  
	 	 	Left = 1;
	 	 	Right = 1;
	 	 	
	 	 	 for (int x = 36; x <= 61; x++)
	 	 	 {
	 	 		 Left = Get_Next_Cell(Right, true);
	 	 		 Right = Get_Next_Cell(Left, false);
	 	 		 Chars[x] = new fmCharacter ();
		 		 Chars[x].x1 = Left / Ww;
		 		 Chars[x].x2 = Right / Ww;
	 	 		 Chars[x].y1 = Math.abs(Top - h) / Hh;
	 	 		 Chars[x].y2 = Math.abs(Bottom - h) / Hh;
	 	 		Chars[x].w = Right - Left;
	 	 		Chars[x].h = Top - Bottom;
		 	 } 
	 	 	
		 	//Special Characters
	 	 	Bottom = Get_Next_Row(Top, true);
	 	 	Top = Get_Next_Row(Bottom, false);
	 	  
	 	 	Left = 1;
	 	 	Right = 1;
	 	    
	 	 	 //Special Characters are 62 to 91 (30 Characters total);
	 	 	 for (int x = 62; x <= 91; x++) 
	 	 	 {
	 	 		 Left = Get_Next_Cell(Right, true);
	 	 		 Right = Get_Next_Cell(Left, false);
	 	 		 Chars[x] = new fmCharacter ();
		 		 Chars[x].x1 = Left / Ww;
		 		 Chars[x].x2 = Right / Ww;
	 	 		 Chars[x].y1 = Math.abs(Top - h) / Hh;
	 	 		 Chars[x].y2 = Math.abs(Bottom - h) / Hh;
	 	 		 Chars[x].w = Right - Left;
	 	 		 Chars[x].h = Top - Bottom;
	 	 	 } 
    }
    
    /**
     * Reset per row or column by both scanners; it only holds meaning inside one scan.
     */
    private boolean Found = false;
    /**
     * With OnOff true it finds the first row at or above Start that has ink and returns the row
     * below it; with OnOff false it starts at Start + 1, finds the first blank row and returns the
     * row after it. The scan stops at row h - 2, so with no match the result lands at h - 2 or h
     * rather than failing.
     */
    private int Get_Next_Row(int Start, boolean OnOff)
    {
    	int Result = 0;
    	if (OnOff) Result = Start; else Result = Start + 1;
    	
    	for (int y = Result; y < h - 1; y++)
    	{
    		Found = false;
    		for (int x = 0; x < w; x++)
    		{		
    			if (Pixels[(w * y) + x])
    				Found = true;
    		}
    		// Stops once the row's ink state equals the state sought; Result moves in step with y.
    		if (Found == OnOff) break;
    		Result++;
    	}
    	if (OnOff) Result -= 1; else Result += 1;
    	
    	return Result;
    }
    
    /**
     * Works like Get_Next_Row but over columns, reading only rows Bottom to Top - 1, so the band
     * must be set first. Example: ink in columns 3 to 6 with Start 1 gives Left 2, then
     * Get_Next_Cell(2, false) gives Right 8, a width of 6.
     */
    private int Get_Next_Cell(int Start, boolean OnOff)
    {
    	int Result = 0;
    	if (OnOff) Result = Start; else Result = Start + 1;
    	
    	for (int x = Result; x < w; x++)
    	{
    		Found = false;
    		for (int y = Bottom; y < Top; y++)
    		{		
    			if (Pixels[(w * y) + x])
    				Found = true;
    		}
    		if (Found == OnOff) break;
    		Result++;
    	}
    	
    	
    	if (OnOff) Result -= 1; else Result += 1;
    	
    	return Result;
    }
    
    public void Write(GL10 gl, String in, boolean RightAlign)
    {
    	// CurX starts where Centered_Adjustment left it, and goes back to 0 once the string is done.
    	CurY = 0;
    	
    	// Clearing the buffers and counters first means the early return below leaves nothing
    	// queued.
    	Verts.clear();
    	Textures.clear();
    	VertPos = 0;
    	TexPos = 0;
    	
    	int Length = in.length();
    	DrawLength = 0;
    	
    	int Letter = 0;
    	int x;
    	
    	// Strings longer than 256 characters are dropped and nothing is drawn, since the staging
    	// arrays hold 256 glyphs.
    	if (Length > MAX_LENGTH) { CurX = 0; return; }
    	
    	if (!RightAlign)
    	{
    		for (x = 0; x < Length; x++) 
        	{
    			// Characters missing from Get_Letter's table come back as 0 and are drawn as the
    			// digit zero.
    			Letter = Get_Letter(in.charAt(x));
    			
    			// Spaces and newlines only move the pen and queue no quad.
    			if (Letter == 265) //Space
    			{
    				CurX += Letter_Spacing;
    			}
    			else if (Letter == 266) //New Line
    			{
    				CurX = 0;
    				CurY -= Line_Height;
    			}
    			else
    			{
    				//Do Adjustment
    				if (Letter < 10) CurY += Adjustment_Number;
    				if (Letter >= 10 && Letter <= 35) CurY += Adjustment_Smalls;
    				if (Letter >= 36 && Letter <= 61) CurY += Adjustment_Larges;
	        		Add_Coords(Letter);
	        		//Fix Adjustments
    				if (Letter < 10) CurY -= Adjustment_Number;
    				if (Letter >= 10 && Letter <= 35) CurY -= Adjustment_Smalls;
    				if (Letter >= 36 && Letter <= 61) CurY -= Adjustment_Larges;
	        		CurX += Chars[Letter].w;
	        	}
        	}
    		
    		//Move Y
    		gl.glTranslatef(0, -CurY, 0);
    	}
    	else
    	{
    		// Right-aligned text is laid out from the last character backwards, so each line ends
    		// at x 0 and the pen moves left.
    		for (x = Length - 1; x >= 0; x--) 
        	{
    			Letter = Get_Letter(in.charAt(x));
    			
    			if (Letter == 265) //Space
    			{
    				CurX -= Letter_Spacing;
    			}
    			else if (Letter == 266) //New Line
    			{
    				CurX = 0;
    				// Going backwards, a newline steps up, so earlier lines land above later ones
    				// and no final shift is needed.
    				CurY += Line_Height;
    			}
    			else
    			{
    				//Do Adjustment
    				if (Letter < 10) CurY += Adjustment_Number;
    				if (Letter >= 10 && Letter <= 35) CurY += Adjustment_Smalls;
    				if (Letter >= 36 && Letter <= 61) CurY += Adjustment_Larges;
    				// The pen moves left before the quad is placed, so the glyph's right edge
    				// lands on the previous pen position.
    				CurX -= Chars[Letter].w;
	        		Add_Coords(Letter);
	        		//Fix Adjustments
    				if (Letter < 10) CurY -= Adjustment_Number;
    				if (Letter >= 10 && Letter <= 35) CurY -= Adjustment_Smalls;
    				if (Letter >= 36 && Letter <= 61) CurY -= Adjustment_Larges;
	        	}
        	}
    		
    	}

        // The full arrays are copied on every call; values past DrawLength * 6 vertices are never
        // drawn.
        Verts.put(VertArray);
        Textures.put(TexArray);
        // put leaves the position at the end, and GL reads from the current position, so both go
        // back to 0.
        Verts.position(0);
        Textures.position(0);
        
        //Draw It
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex.Tex);
		// Two floats per vertex and two per texture coordinate, tightly packed, matching the
		// layout Add_Coords writes.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Verts);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Textures);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, DrawLength * 6);
		CurX = 0;
    }
    
    /**
     * MODULATE multiplies the texture's color by this color, so glyphs take the tint and A scales
     * their opacity; it stays in effect until Color_Reset.
     */
    public void Color(GL10 gl, float R, float G, float B, float A)
    {
    	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    	gl.glColor4f(R, G, B, A);
    }
    
    public void Color(GL10 gl, int InColor)
    {
    	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    	// Each channel of the packed ARGB int is scaled from 0-255 to 0-1, so red 128 becomes
    	// about 0.502.
    	gl.glColor4f(((float)Color.red(InColor)) / 255f, ((float)Color.green(InColor)) / 255f, ((float)Color.blue(InColor)) / 255f, ((float)Color.alpha(InColor)) / 255f);
    }
    
    public void Color(GL10 gl, fColor InC)
    {
    	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    	gl.glColor4f(InC.R, InC.G, InC.B, InC.A);
    }
    
    /**
     * Restores white and REPLACE so later textured draws show their texture colors unchanged.
     */
    public void Color_Reset(GL10 gl)
    {
    	gl.glColor4f(1f, 1f, 1f, 1f);
    	gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
    }
    
    /**
     * Digits map to 0-9, a-z to 10-35, A-Z to 36-61 and punctuation to 62-91; 265 and 266 mark
     * space and newline and lie outside the 256-slot Chars table, so callers must test for them
     * before indexing.
     */
    private int Get_Letter(char in)
    {
    	int Result = 0;
    					
 	 	switch (in) 
 	 	{
 	 		 case '0': Result = 0; break;
	    	 case '1': Result = 1; break;
	    	 case '2': Result = 2; break;
	    	 case '3': Result = 3; break;
	    	 case '4': Result = 4; break;
	    	 case '5': Result = 5; break;
	    	 case '6': Result = 6; break;
	    	 case '7': Result = 7; break;
	    	 case '8': Result = 8; break;
	    	 case '9': Result = 9; break;
	    	 
	    	 
	    	 //Lowercase Starting with 10
 	 		 case 'a': Result = 10; break; 
	    	 case 'b': Result = 11; break; 
	    	 case 'c': Result = 12; break; 
	    	 case 'd': Result = 13; break; 
	    	 case 'e': Result = 14; break;
	    	 case 'f': Result = 15; break;
	    	 case 'g': Result = 16; break;
	    	 case 'h': Result = 17; break;
	    	 case 'i': Result = 18; break;
	    	 case 'j': Result = 19; break;
	    	 case 'k': Result = 20; break;
	    	 case 'l': Result = 21; break;
	    	 case 'm': Result = 22; break;
	    	 case 'n': Result = 23; break;
	    	 case 'o': Result = 24; break;
	    	 case 'p': Result = 25; break;
	    	 case 'q': Result = 26; break;
	    	 case 'r': Result = 27; break;
	    	 case 's': Result = 28; break;
	    	 case 't': Result = 29; break;
	    	 case 'u': Result = 30; break;
	    	 case 'v': Result = 31; break;
	    	 case 'w': Result = 32; break;
	    	 case 'x': Result = 33; break;
	    	 case 'y': Result = 34; break;
	    	 case 'z': Result = 35; break;
	    	 
	    	 //Uppercase
	    	 case 'A': Result = 36; break;
	    	 case 'B': Result = 37; break;
	    	 case 'C': Result = 38; break;
	    	 case 'D': Result = 39; break;
	    	 case 'E': Result = 40; break;
	    	 case 'F': Result = 41; break;
	    	 case 'G': Result = 42; break;
	    	 case 'H': Result = 43; break;
	    	 case 'I': Result = 44; break;
	    	 case 'J': Result = 45; break;
	    	 case 'K': Result = 46; break;
	    	 case 'L': Result = 47; break;
	    	 case 'M': Result = 48; break;
	    	 case 'N': Result = 49; break;
	    	 case 'O': Result = 50; break;
	    	 case 'P': Result = 51; break;
	    	 case 'Q': Result = 52; break;
	    	 case 'R': Result = 53; break;
	    	 case 'S': Result = 54; break;
	    	 case 'T': Result = 55; break;
	    	 case 'U': Result = 56; break;
	    	 case 'V': Result = 57; break;
	    	 case 'W': Result = 58; break;
	    	 case 'X': Result = 59; break;
	    	 case 'Y': Result = 60; break;
	    	 case 'Z': Result = 61; break;
	    	 
	    	 //Special Characters 62 to 91 [30 characters total]
	    	 case '~': Result = 62; break; //Tilde (~)
	    	 case '!': Result = 63; break; //Exclamation Mark
	    	 case '@': Result = 64; break; //At
	    	 case '#': Result = 65; break; //Hashtag
	    	 case '$': Result = 66; break; //Dollar Sign
	    	 case '%': Result = 67; break; //Percent
	    	 case '^': Result = 68; break; //Carat
	    	 case '&': Result = 69; break; //Ampersand
	    	 case '*': Result = 70; break; //Asterisk
	    	 case '(': Result = 71; break; //Left Bracket
	    	 case ')': Result = 72; break; //Right Bracket
	    	 case '_': Result = 73; break; //Underscore
	    	 case '+': Result = 74; break; //Plus
	    	 case '-': Result = 75; break; //Minus
	    	 case '=': Result = 76; break; //Equals
	    	 case '[': Result = 77; break; //Left Square Bracket
	    	 case ']': Result = 78; break; //Right Square Bracket
	    	 case '{': Result = 79; break; //Left Curly Brace
	    	 case '}': Result = 80; break; //Right Curly Brace
	    	 case '\\': Result = 81; break; //Backslash
	    	 case '|': Result = 82; break; //Pipe Character
	    	 case '<': Result = 83; break; //Less Than
	    	 case '>': Result = 84; break; //Greater Than
	    	 case ',': Result = 85; break; //Comma
	    	 case '.': Result = 86; break; //Period
	    	 case '/': Result = 87; break; //Forward Slash
	    	 case '?': Result = 88; break; //Question Mark
	    	 case ':': Result = 89; break; //Colon
	    	 case '\'': Result = 90; break; //Apostrophe
	    	 case '"': Result = 91; break; //Quotation Mark
	    	 
	    	 //SPACE
	    	 case ' ': Result = 265; break;
	    	 case '\n': Result = 266; break;
 	 	}
    	
    	return Result;
    }
    
    /**
     * Appends two triangles at the pen: (x,y),(x,y+h),(x+w,y) and (x+w,y),(x,y+h),(x+w,y+h).
     * Bottom vertices take texture y2 and top vertices take y1, which undoes the row flip done in
     * Prepare.
     */
    private void Add_Coords(int Letter)
    {
    	VertArray[VertPos++] = CurX;
    	VertArray[VertPos++] = CurY;
    	
    	VertArray[VertPos++] = CurX;
    	VertArray[VertPos++] = CurY + Chars[Letter].h;
    	
    	VertArray[VertPos++] = CurX + Chars[Letter].w;
    	VertArray[VertPos++] = CurY;
    	
    	VertArray[VertPos++] = CurX + Chars[Letter].w;
    	VertArray[VertPos++] = CurY;
    	
    	VertArray[VertPos++] = CurX;
    	VertArray[VertPos++] = CurY + Chars[Letter].h;
    	
    	VertArray[VertPos++] = CurX + Chars[Letter].w;
    	VertArray[VertPos++] = CurY + Chars[Letter].h;
    	
        //Textures
        TexArray[TexPos++] = Chars[Letter].x1;
        TexArray[TexPos++] = Chars[Letter].y2;
        
        TexArray[TexPos++] = Chars[Letter].x1;
        TexArray[TexPos++] = Chars[Letter].y1;
        
        TexArray[TexPos++] = Chars[Letter].x2;
        TexArray[TexPos++] = Chars[Letter].y2;
        
        TexArray[TexPos++] = Chars[Letter].x2;
        TexArray[TexPos++] = Chars[Letter].y2;
        
        TexArray[TexPos++] = Chars[Letter].x1;
        TexArray[TexPos++] = Chars[Letter].y1;
        
        TexArray[TexPos++] = Chars[Letter].x2;
        TexArray[TexPos++] = Chars[Letter].y1;
        
        DrawLength++;
    }
    
    /**
     * Moves the shared pen left by half the width of the text up to the first newline; each
     * halving is integer division, so a glyph 7 pixels wide moves it by 3.
     */
    public void Centered_Adjustment(String in) 
    {
    	int Length = in.length();
    	
    	for (int x = 0; x < Length; x++) 
    	{
    		int Letter = Get_Letter(in.charAt(x));
    		
    		if (Letter == 265) //Space
    		{
    			CurX -= Letter_Spacing / 2;
    		}
			else if (Letter == 266) //New Line
			{
				return;
			}
			else
			{
				CurX -= Chars[Letter].w / 2;
			}
    	}
    }
    
    /**
     * Sums glyph widths up to the first newline, with Letter_Spacing for each space as Write
     * moves it; unknown characters count as the width of the digit zero.
     */
    public int Length(String in) //Call "Prepare" First With The Font Data that you want to test! This will return the number of pixels in length that the word(s) will be.
    {
    	int OutLength = 0;
    	int Length = in.length();
    	for (int x = 0; x < Length; x++) 
    	{
    		int Letter = Get_Letter(in.charAt(x));
    		if (Letter == 265) //Space
    		{
    			OutLength += Letter_Spacing;
    		}
			else if (Letter == 266) //New Line
			{
				return OutLength;
			}
			else
				OutLength += Chars[Letter].w;
    	}
    	return OutLength;
    }
}
