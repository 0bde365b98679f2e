/*
 * Stands in for the device's display: no window opens under Robolectric, so this prints what a player would see.
 * It finds the scene2d Stage the game draws (the input processor, or a Stage held by the application listener),
 * lists the content stack (the actors that are com.pelmenex.x.content.Content, bottom to top, as they lie on the
 * stage) and then every visible actor on screen, indented by group: type, name, position (stage pixels, y up) and
 * size, the region it draws (atlas region name, "block" for a SpriteActor with no region, skeleton or label text),
 * the alpha it shows with (its own times its parents') and its colour when that is not white, and the shader an actor
 * draws with (its getShader(): the name of the field that holds it in an enclosing actor, e.g. "sepia" for
 * sepiaShader, and its getIntensity()). Also the clear colour, the music players, the sounds played since the last
 * print and the last vibration.
 */
package com.belbevan.sexybikinijump.device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;

final class Screen {
	static final String CONTENT_CLASS = "com.pelmenex.x.content.Content";

	private final int width;
	private final int height;
	private Stage stage;

	Screen(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The stage the game draws, or null while there is none. */
	Stage findStage(ApplicationListener listener) {
		if (stage != null) return stage;
		InputProcessor processor = Gdx.input == null ? null : Gdx.input.getInputProcessor();
		stage = stageIn(processor);
		if (stage == null && listener != null) stage = (Stage)search(listener, Stage.class, 5, new IdentityHashMap<>());
		return stage;
	}

	private static Stage stageIn(InputProcessor processor) {
		if (processor instanceof Stage) return (Stage)processor;
		if (processor instanceof InputMultiplexer) {
			for (InputProcessor p : ((InputMultiplexer)processor).getProcessors()) {
				Stage s = stageIn(p);
				if (s != null) return s;
			}
		}
		return null;
	}

	/** Looks through the fields of object (and of the objects they hold, to the given depth) for a T. */
	private static Object search(Object object, Class<?> type, int depth, Map<Object, Boolean> seen) {
		if (object == null || depth < 0 || seen.put(object, Boolean.TRUE) != null) return null;
		if (type.isInstance(object)) return object;
		Class<?> c = object.getClass();
		if (c.isArray() || c.getName().startsWith("java.") || c.getName().startsWith("android.")) return null;
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
				Object value = read(f, object);
				Object found = search(value, type, depth - 1, seen);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Names of the contents on the stage, bottom to top. */
	List<String> contents(Stage stage) {
		List<String> names = new ArrayList<>();
		if (stage != null) collectContents(stage.getRoot(), names);
		return names;
	}

	private static void collectContents(Group group, List<String> names) {
		for (Actor child : group.getChildren()) {
			if (isContent(child)) {
				names.add(typeName(child) + (child.isVisible() ? "" : " (hidden)"));
			} else if (child instanceof Group) {
				collectContents((Group)child, names);
			}
		}
	}

	static boolean isContent(Actor actor) {
		for (Class<?> c = actor.getClass(); c != null; c = c.getSuperclass())
			if (c.getName().equals(CONTENT_CLASS)) return true;
		return false;
	}

	/** The whole print: header line, clear colour, sound, contents and actors. */
	String print(String header, ApplicationListener listener, float[] clearColor, List<String> audio) {
		StringBuilder out = new StringBuilder();
		out.append("==== ").append(header).append(" ====\n");
		out.append(String.format(Locale.ROOT, "screen %dx%d, background %s\n", width, height, clearColor == null ? "none"
			: hex(clearColor[0], clearColor[1], clearColor[2], clearColor[3]).substring(0, 6)));
		for (String line : audio)
			out.append(line).append('\n');
		Stage stage = findStage(listener);
		if (stage == null) {
			out.append("no stage yet\n");
			return out.toString();
		}
		out.append("contents (bottom to top): ").append(String.join(", ", contents(stage))).append('\n');
		out.append("actors (stage pixels from the bottom left; a tap at X Y lands at X, ").append(height).append(" - Y):\n");
		int[] offScreen = new int[1];
		for (Actor child : stage.getRoot().getChildren())
			print(child, 1, 1f, out, offScreen);
		if (offScreen[0] > 0) out.append("  (").append(offScreen[0]).append(" more actors off screen or without size)\n");
		return out.toString();
	}

	private void print(Actor actor, int depth, float parentAlpha, StringBuilder out, int[] offScreen) {
		if (!actor.isVisible()) return;
		float alpha = parentAlpha * actor.getColor().a;
		if (alpha <= 0.001f) return;
		Vector2 p = actor.localToStageCoordinates(new Vector2(0, 0));
		float w = actor.getWidth() * actor.getScaleX();
		float h = actor.getHeight() * actor.getScaleY();
		boolean group = actor instanceof Group;
		boolean onScreen = p.x < width && p.y < height && p.x + w > 0 && p.y + h > 0;
		StringBuilder children = new StringBuilder();
		if (group) {
			int before = offScreen[0];
			for (Actor child : ((Group)actor).getChildren())
				print(child, depth + 1, alpha, children, offScreen);
			// A group off screen with nothing on screen inside counts as one actor off screen.
			if (!onScreen && children.length() == 0) offScreen[0] = before;
		}
		if (!onScreen && children.length() == 0) {
			offScreen[0]++;
			return;
		}
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < depth; i++)
			line.append("  ");
		line.append(typeName(actor));
		if (actor.getName() != null) line.append(" '").append(actor.getName()).append('\'');
		String looks = looks(actor);
		if (looks != null) line.append(' ').append(looks);
		line.append(String.format(Locale.ROOT, " at %.0f,%.0f size %.0fx%.0f", p.x, p.y, w, h));
		if (alpha < 0.995f) line.append(String.format(Locale.ROOT, " alpha %.2f", alpha));
		Color c = actor.getColor();
		if (c.r < 0.995f || c.g < 0.995f || c.b < 0.995f) line.append(" colour ").append(hex(c.r, c.g, c.b, c.a).substring(0, 6));
		if (actor.getRotation() != 0) line.append(String.format(Locale.ROOT, " rotated %.0f", actor.getRotation()));
		String shader = shader(actor);
		if (shader != null) line.append(" shader ").append(shader);
		out.append(line).append('\n').append(children);
	}

	/** The shader the actor draws with ("sepia 0.50": holder's field name less "Shader", intensity), or null. */
	static String shader(Actor actor) {
		Method getShader = method(actor.getClass(), "getShader");
		Object shader = null;
		try {
			if (getShader != null) shader = getShader.invoke(actor);
		} catch (ReflectiveOperationException e) {
			return "?";
		}
		if (shader == null) return null;
		String name = typeName(shader);
		for (Actor a = actor.getParent(); a != null && name.equals(typeName(shader)); a = a.getParent()) {
			for (Class<?> c = a.getClass(); c != null && c != Group.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields())
					if (!Modifier.isStatic(f.getModifiers()) && read(f, a) == shader) name = f.getName().replace("Shader", "");
			}
		}
		Method getIntensity = method(shader.getClass(), "getIntensity");
		try {
			return getIntensity == null ? name : String.format(Locale.ROOT, "%s %.2f", name, (Float)getIntensity.invoke(shader));
		} catch (ReflectiveOperationException | ClassCastException e) {
			return name;
		}
	}

	/** Simple class name; an anonymous class is shown as its superclass. */
	static String typeName(Object object) {
		Class<?> c = object.getClass();
		while (c.isAnonymousClass())
			c = c.getSuperclass();
		return c.getSimpleName();
	}

	/**
	 * What the actor draws, or null: the result of its getRegion() (null there means a plain block), a Label's text,
	 * an Image's region, or else the first of its own fields that is a region called "region", a Skeleton or an Array
	 * of regions.
	 */
	static String looks(Actor actor) {
		Method getRegion = method(actor.getClass(), "getRegion");
		if (getRegion != null && getRegion.getParameterCount() == 0) {
			try {
				Object region = getRegion.invoke(actor);
				return region == null ? "block" : "region " + regionName(region);
			} catch (ReflectiveOperationException e) {
				return "region ?";
			}
		}
		if (actor instanceof Label) return "text \"" + ((Label)actor).getText() + "\"";
		if (actor instanceof Image) {
			Object drawable = ((Image)actor).getDrawable();
			if (drawable instanceof TextureRegionDrawable)
				return "region " + regionName(((TextureRegionDrawable)drawable).getRegion());
			return drawable == null ? null : "drawable " + typeName(drawable);
		}
		for (Class<?> c = actor.getClass(); c != null && c != Actor.class && c != Group.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers())) continue;
				Object value = read(f, actor);
				if (value instanceof TextureRegion && f.getName().equalsIgnoreCase("region")) return "region " + regionName(value);
				if (value instanceof Skeleton) {
					Skeleton s = (Skeleton)value;
					return "skeleton " + (s.getData().getName() == null ? "?" : s.getData().getName());
				}
				if (value instanceof Array && ((Array<?>)value).size > 0 && regionOf(((Array<?>)value).first()) != null) {
					StringBuilder names = new StringBuilder("regions [");
					Array<?> array = (Array<?>)value;
					for (int i = 0; i < array.size; i++)
						names.append(i == 0 ? "" : " ").append(regionName(array.get(i)));
					return names.append(']').toString();
				}
			}
		}
		return null;
	}

	/** The atlas name of a region (AtlasRegion.name or its getName()), or of the TextureRegion an object holds. */
	static String regionName(Object region) {
		TextureRegion r = regionOf(region);
		if (r instanceof TextureAtlas.AtlasRegion) return ((TextureAtlas.AtlasRegion)r).name;
		Method getName = r == null ? null : method(r.getClass(), "getName");
		if (getName != null && getName.getReturnType() == String.class) {
			try {
				return (String)getName.invoke(r);
			} catch (ReflectiveOperationException e) {
				// fall back to the size
			}
		}
		if (r != null) return "texture " + r.getRegionWidth() + "x" + r.getRegionHeight();
		return typeName(region);
	}

	private static TextureRegion regionOf(Object object) {
		if (object instanceof TextureRegion) return (TextureRegion)object;
		if (object == null || object.getClass().getName().startsWith("java.")) return null;
		for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && TextureRegion.class.isAssignableFrom(f.getType())) {
					Object value = read(f, object);
					if (value != null) return (TextureRegion)value;
				}
			}
		}
		return null;
	}

	private static Method method(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == 0) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}

	private static Object read(Field f, Object object) {
		try {
			f.setAccessible(true);
			return f.get(object);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	static String hex(float r, float g, float b, float a) {
		return String.format(Locale.ROOT, "%02x%02x%02x%02x", Math.round(r * 255), Math.round(g * 255), Math.round(b * 255),
			Math.round(a * 255));
	}
}
