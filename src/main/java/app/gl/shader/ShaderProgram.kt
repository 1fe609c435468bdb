/*
 * Gives every subclass one GL program, built per instance from a shader pair that moves each
 * vertex by a matrix and fills each fragment from a sampled texture.
 */
package app.gl.shader

import glutil.GlUtils

abstract class ShaderProgram {

    /**
     * Built in the base initializer, which runs before any subclass property, so subclasses can
     * query locations from it.
     */
    val program = GlUtils.createProgram(
        """
            uniform mat4 u_Matrix;
            
            attribute vec4 a_Position;
            attribute vec2 a_TextureCoordinates;
            
            varying vec2 v_TextureCoordinates;
            void main()
            {
                v_TextureCoordinates = a_TextureCoordinates;
                gl_Position = u_Matrix * a_Position;
            }
        """,
            """
            precision mediump float;
            
            uniform sampler2D u_TextureUnit;
            varying vec2 v_TextureCoordinates;
            
            void main()
            {
               gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);
            }
        """
    )
}
