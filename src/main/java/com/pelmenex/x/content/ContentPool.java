package com.pelmenex.x.content;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Constructor;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * Pools of contents, one per type. Contents are built by reflection with the constructor whose
 * parameter types are the constructor pattern, given the pattern arguments.
 */
public class ContentPool {
	private final ObjectMap<Class<?>, Pool<Content>> pools = new ObjectMap<>();
	private final Class<?>[] constructorPattern;
	private Object[] constructorPatternArguments = new Object[0];

	public ContentPool(Class<?>[] constructorPattern) {
		this.constructorPattern = constructorPattern;
	}

	public void setConstructorPatternArguments(Object[] arguments) {
		this.constructorPatternArguments = arguments;
	}

	public void createPoolForType(Class<? extends Content> type) {
		final Constructor constructor;
		try {
			constructor = ClassReflection.getConstructor(type, constructorPattern);
		} catch (ReflectionException e) {
			throw new GdxRuntimeException("No constructor matching the pattern in " + type.getName(), e);
		}
		pools.put(type, new Pool<Content>() {
			@Override
			protected Content newObject() {
				try {
					return (Content) constructor.newInstance(constructorPatternArguments);
				} catch (ReflectionException e) {
					throw new GdxRuntimeException("Cannot create " + type.getName(), e);
				}
			}
		});
	}

	/**
	 * A content of the type, from its pool; the ContentStack gives it back when it is popped.
	 */
	public <T extends Content> T obtain(Class<T> type) {
		Pool<Content> pool = pools.get(type);
		Content content = pool.obtain();
		content.pool = pool;
		return type.cast(content);
	}
}
