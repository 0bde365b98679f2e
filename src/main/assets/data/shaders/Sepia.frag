#ifdef GL_ES
#define LOWP lowp
precision mediump float;
#else
#define LOWP
#endif

varying LOWP vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
// 0 leaves the picture unchanged, 1 makes it fully sepia.
uniform float intensity;

void main() {
	vec4 color = v_color * texture2D(u_texture, v_texCoords);
	vec3 sepia = vec3(
		dot(color.rgb, vec3(0.393, 0.769, 0.189)),
		dot(color.rgb, vec3(0.349, 0.686, 0.168)),
		dot(color.rgb, vec3(0.272, 0.534, 0.131)));
	gl_FragColor = vec4(mix(color.rgb, min(sepia, vec3(1.0)), intensity), color.a);
}
