/*
 * Looks up the matrix, sampler and two attribute locations of the inherited program once at
 * construction; setUniforms then loads a matrix and binds a texture for drawing.
 */
package app.gl.shader

import android.opengl.GLES20

class TextureShaderProgram: ShaderProgram() {
    val matrixLocation: Int = GLES20.glGetUniformLocation(program, "u_Matrix")
    val textureUnitLocation: Int = GLES20.glGetUniformLocation(program, "u_TextureUnit")
    val positionLocation: Int = GLES20.glGetAttribLocation(program, "a_Position")
    val textureCoordinatesLocation: Int = GLES20.glGetAttribLocation(program, "a_TextureCoordinates")

    fun setUniforms(matrix: FloatArray, textureId: Int) {
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false , matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // The sampler reads unit 0 because GL_TEXTURE0 was made active above.
        GLES20.glUniform1i(textureUnitLocation, 0)
    }
}
