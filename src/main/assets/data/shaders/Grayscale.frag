#ifdef GL_ES
#define LOWP lowp
precision mediump float;
#else
#define LOWP
#endif

varying LOWP vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
// 0 leaves the picture unchanged, 1 makes it fully gray.
uniform float intensity;

void main() {
	vec4 color = v_color * texture2D(u_texture, v_texCoords);
	float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));
	gl_FragColor = vec4(mix(color.rgb, vec3(gray), intensity), color.a);
}
