/*
 * Draws a stack of bitmap layers on a GLSurfaceView. Each layer is the same oversized textured
 * quad, seen through an orthographic window that is shifted by that layer's offset times zoomX and
 * zoomY. onSurfaceCreated compiles the shader, binds the quad's attributes and requests a reload.
 * onSurfaceChanged stores the view size and derives how far the window may move. onDrawFrame runs
 * on the GL thread: it uploads pending bitmaps when a reload is due and then draws every texture,
 * with reads and writes of pendingBitmaps and textures wrapped in synchronized blocks on those
 * lists.
 */
package app.render

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import element.BitmapElement
import element.TextureElement
import glutil.GlUtils
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.max
import kotlin.math.min
import glutil.VertexArray

class BitmapRenderer : GLSurfaceView.Renderer {
    companion object {
        private const val AMP = 1.3f

        /**
         * Four vertices of x, y, u, v, ordered bottom-left, bottom-right, top-left, top-right for
         * a triangle strip. The quad reaches plus or minus AMP, past the 2-unit projection window,
         * which leaves room for the window to shift without showing an edge.
         */
        val QUAD_VERTICES = floatArrayOf(
            -AMP, -AMP,  0f, 1f,
             AMP, -AMP,  1f, 1f,
            -AMP,  AMP,  0f, 0f,
             AMP,  AMP,  1f, 0f
        )
    }

    var program : Int = 0
    var positionLocation: Int = 0
    var textureUnitLocation: Int = 0
    var texCoordLocation: Int = 0
    var matrixLocation: Int = 0

    /**
     * Read only in onSurfaceCreated, so a change takes effect after the next surface creation.
     */
    var clearColor = floatArrayOf(0f,0f,0f)

    val textureCoords = VertexArray(QUAD_VERTICES)

    val mvpMatrix = FloatArray(16)

    /**
     * Source for uploads. It is not emptied after a reload, so every reload rebuilds textures from
     * all entries whose bitmap is not recycled.
     */
    val pendingBitmaps = ArrayList<BitmapElement>()
    
    var textures = ArrayList<TextureElement>()
    
    var needsReload = false

    fun deleteTextures() {
        synchronized(textures) {
            for (bitmap in textures) {
                GLES20.glDeleteTextures(1, intArrayOf(bitmap.texture), 0)
            }
            textures.clear()
        }
    }

    override fun onDrawFrame(gl: GL10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        if (needsReload) {
            deleteTextures()

            // Locks are taken textures first, then pendingBitmaps; any other code holding both
            // must use the same order.
            synchronized(textures) {
                synchronized(pendingBitmaps) {
                    for (pendingBitmap in pendingBitmaps) {
                        if (pendingBitmap.bitmap.isRecycled)
                            continue
                        
                        textures.add(TextureElement(
                            GlUtils.createTexture(pendingBitmap.bitmap),
                            pendingBitmap.tx,
                            pendingBitmap.ty
                        ))
                    }
                }
            }
            needsReload = false
        }

        synchronized(textures) {
            for (textureElement in textures) {
                // 0 is never a texture name GL generates, so entries whose creation produced 0 are
                // skipped.
                if (textureElement.texture == 0)
                    continue

                GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureElement.texture)
                GLES20.glUniform1i(textureUnitLocation, 0)

                // The offset times zoom is clamped to [-1, 1], then scaled so the window never
                // passes the quad edge. For portrait 1080x1920 with -zoomX*tx at or below -1: x =
                // -1.475, r = -0.7375 + 0.5625 = -0.175, and l = -1.475 + 0.175 = -1.3, exactly
                // -AMP. X is negated and Y is not, so a positive tx moves the window left and a
                // positive ty moves it up.
                val x = max(-1f, min(-zoomX * textureElement.tx, 1f)) * scaleX
                val y = max(-1f, min(zoomY * textureElement.ty, 1f)) * scaleY

                val l: Float
                val r: Float
                val b: Float
                val t: Float

                // Projection window shifted by the texture offset; its longer side spans 2 units
                if (viewWidth < viewHeight) {
                    t = y / 2f + 1f
                    r = x / 2f + aspect
                    b = t - 2f
                    // l = x - r centres the window at x / 2 with width 2 * aspect. The else branch
                    // gives width 2 and height 2 / aspect, also centred at half of x and y.
                    l = x - r
                } else {
                    r = x / 2f + 1f
                    b = y / 2f - 1f / aspect
                    t = 1f / aspect + y / 2f
                    l = r - 2f
                }

                Matrix.orthoM(mvpMatrix, 0, l, r, b, t, -1f, 1f)

                GLES20.glUniformMatrix4fv(matrixLocation, 1, false, mvpMatrix, 0)

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            }
        }
    }
    
    var viewWidth = 0
    var viewHeight = 0
    var aspect = 0f

    var scaleX = 0f
    var scaleY = 0f

    /**
     * Both start at 0, which keeps every layer centred until they are set.
     */
    var zoomX = 0f
    var zoomY = 0f

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)

        viewWidth = width
        viewHeight = height
        aspect = width.toFloat() / height

        // The clamped offset is at most 1, so the window's half-shift is at most AMP minus its
        // half-extent, and its edge stops at the quad edge. For 1080x1920 the aspect is 0.5625,
        // scaleX is 1.475 and scaleY is 0.6. A square view takes the else branch, giving 0.6 for
        // both.
        when {
            viewWidth < viewHeight -> {
                scaleX = (AMP - aspect) * 2f
                scaleY = (AMP - 1f) * 2f
            }
            else -> {
                scaleX = (AMP - 1f) * 2f
                scaleY = (AMP - 1f / aspect) * 2f
            }
        }
    }
    
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], 0f)

        GLES20.glEnable(GLES20.GL_BLEND)
        // Premultiplied-alpha blending. Layers are drawn in list order, so later entries cover
        // earlier ones.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        program = GlUtils.createProgram(
            "attribute vec4 a_Position;" +
                    "uniform mat4 u_PositionMatrix;" +
                    "attribute vec2 a_TextureCoordinates;" +
                    "varying vec2 v_TextureCoordinates;" +
                    "void main() {" +
                        "    gl_Position = u_PositionMatrix * a_Position;" +
                        "    v_TextureCoordinates = a_TextureCoordinates;" +
                    "}",
            "precision mediump float;" +
                    "uniform sampler2D u_TextureUnit;" +
                    "varying vec2 v_TextureCoordinates;" +
                    "void main() {" +
                        "    gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);" +
                        "    if(gl_FragColor.a == 0.0) {" +
                        "        discard;" +
                        "    }" +
                    "}"
        )

        GLES20.glUseProgram(program)

        positionLocation = GLES20.glGetAttribLocation(program, "a_Position")
        matrixLocation = GLES20.glGetUniformLocation(program, "u_PositionMatrix")
        textureUnitLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit")
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates")

        // Offsets 0 and 2 match where x, y and u, v sit in each vertex of QUAD_VERTICES.
        textureCoords.bindAttribute(0, positionLocation)
        textureCoords.bindAttribute(2, texCoordLocation)

        // A newly created context holds none of the earlier textures, so the next frame re-uploads
        // every pending bitmap.
        needsReload = true
    }
}
