/*
 * Builds one textured square per frame of a sprite sheet laid out in ColWidth columns and
 * ColHeight rows. It uploads that geometry into GL11 vertex buffer objects and draws a chosen
 * frame from them. The constructor fills client-side buffers. generateHardwareBuffers must run
 * before draw so the buffer ids are valid. releaseHardwareBuffers and invalidateHardwareBuffers
 * both reset those ids to zero.
 */
package com.solbelia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class SpriteAnimation {
	public float Size;
	public int Total;
	public int ColWidth;
	public int ColHeight;
	public int Tex;
	private int mW;
	private int mH;
	private int mTotal;
	private FloatBuffer mVertexBuffer;
    private FloatBuffer mTexCoordBuffer;
    private int mVertBufferIndex;
    private int mTextureCoordBufferIndex;
    
    private int mCoordinateType = GL10.GL_FLOAT;
    /**
     * Bytes per float, used to turn a buffer's capacity into the byte size glBufferData expects.
     */
    private int mCoordinateSize = 4;
    // ----------------------------------------------------------------------
    // Methods.
    // ----------------------------------------------------------------------
    public SpriteAnimation(float size, int cW, int cH) {
    	Size = size;
    	ColWidth = cW;
    	ColHeight = cH;
    	
    	Total = ColWidth * ColHeight;
    	mW = ColWidth*2;
    	// mW*mH comes to 4 vertices per frame, and each vertex takes two floats, so the capacity
    	// matches exactly the 8 floats written per frame.
    	mH = (Total/ColWidth)*2;
    	mTotal = mW * mH;

        // Initialize the buffers.
        mVertexBuffer = ByteBuffer.allocateDirect(4 *2* mTotal).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mTexCoordBuffer = ByteBuffer.allocateDirect(4 *2* mTotal).order(ByteOrder.nativeOrder()).asFloatBuffer();
        
        float Tx = 1f/ColWidth;
        float Ty = 1f/ColHeight;
        int Count = 0;
        int TexCount = 0;
        // One four-vertex strip per frame of the sprite sheet.
        for (int y = 0; y < ColHeight; y++) {
            // Frames run row by row, so frame y*ColWidth + x starts at vertex 4*(y*ColWidth + x).
            // With 4 columns and 2 rows, frame 5 is x 1, y 1, covering u 0.25 to 0.5 and v 0.5 to
            // 1.
            for (int x = 0; x < ColWidth; x++) {
              	// Absolute puts leave each buffer's position at zero, so the later upload reads
              	// from the first float.
              	mVertexBuffer.put(Count++,0);
              	mVertexBuffer.put(Count++,0);
              	
                mTexCoordBuffer.put(TexCount++, (float)(x)*Tx);
                mTexCoordBuffer.put(TexCount++,(float)(y)*Ty);

              	mVertexBuffer.put(Count++,0);
              	mVertexBuffer.put(Count++,Size);
            		                	
                mTexCoordBuffer.put(TexCount++, (float)(x)*Tx);
                mTexCoordBuffer.put(TexCount++,(float)(y)*Ty + Ty);

              	// The vertex order (0,0), (0,S), (S,0), (S,S) lets a four-vertex triangle strip
              	// cover the whole square.
              	mVertexBuffer.put(Count++,Size);
              	mVertexBuffer.put(Count++,0);
              	
                mTexCoordBuffer.put(TexCount++, (float)(x)*Tx + Tx);
                mTexCoordBuffer.put(TexCount++,(float)(y)*Ty);

              	mVertexBuffer.put(Count++,Size);
              	mVertexBuffer.put(Count++,Size);
                
                mTexCoordBuffer.put(TexCount++, (float)(x)*Tx + Tx);
                mTexCoordBuffer.put(TexCount++,(float)(y)*Ty + Ty);
	        }
        }
    }

    /** Invalidates the cached hardware buffers. */
    public void invalidateHardwareBuffers() {
    	// Only forgets the ids without calling GL, so generateHardwareBuffers must run again
    	// before draw.
    	mVertBufferIndex = 0;
        mTextureCoordBufferIndex = 0;
    }


    /** Deletes hardware buffers allocated for this mesh */
    public void releaseHardwareBuffers(GL10 gl) {
        // Only a GL11 context can delete the buffers; on a plain GL10 the ids are still reset
        // below.
        if (gl instanceof GL11) 
        {
            GL11 gl11 = (GL11)gl;

            int[] buffer = new int[1];

            buffer[0] = mVertBufferIndex;
            gl11.glDeleteBuffers(1, buffer, 0);

            buffer[0] = mTextureCoordBufferIndex;
            gl11.glDeleteBuffers(1, buffer, 0);
        }
        invalidateHardwareBuffers();
    }


    /** Creates hardware buffers for this mesh */
    public void generateHardwareBuffers(GL10 gl) {
        if (gl instanceof GL11) 
        {
            GL11 gl11 = (GL11)gl;
            int[] buffer = new int[1];

	        // Allocate and fill the vertex buffer.
	        gl11.glGenBuffers(1, buffer, 0);
	        mVertBufferIndex = buffer[0];
	        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
	        final int size = mVertexBuffer.capacity() * mCoordinateSize;
	        gl11.glBufferData(GL11.GL_ARRAY_BUFFER, size, mVertexBuffer, GL11.GL_STATIC_DRAW);
	        // Allocate and fill the texture coordinate buffer.
	        gl11.glGenBuffers(1, buffer, 0);
	        mTextureCoordBufferIndex = buffer[0];
	        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTextureCoordBufferIndex);
	        final int texSize = mTexCoordBuffer.capacity() * mCoordinateSize;
	        gl11.glBufferData(GL11.GL_ARRAY_BUFFER, texSize, mTexCoordBuffer, GL11.GL_STATIC_DRAW);
	        // Unbind the array buffer.
	        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
	        // These checks run only when Java assertions are enabled.
	        assert(mVertBufferIndex != 0);
	        assert(mTextureCoordBufferIndex != 0);
	        assert(gl11.glGetError() == 0);
        }
    }

	 public void draw(GL10 gl, int Frame) {
		 // The cast assumes a GL11 context, and the ids must come from generateHardwareBuffers.
		 GL11 gl11 = (GL11)gl;
		 
            // Point to our buffers
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
        // With a buffer bound, the final 0 is a byte offset into that buffer rather than a client
        // array.
        gl11.glVertexPointer(2, mCoordinateType, 0, 0);
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTextureCoordBufferIndex);
        gl11.glTexCoordPointer(2, mCoordinateType, 0, 0);
        // Draws the frame's four vertices starting at vertex Frame*4, so Frame must be below
        // Total.
        gl11.glDrawArrays(GL10.GL_TRIANGLE_STRIP, Frame*4, 4);
        // Unbind buffers
        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
        gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0); 
	}
}
