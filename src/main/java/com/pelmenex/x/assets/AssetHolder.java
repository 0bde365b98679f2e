package com.pelmenex.x.assets;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Keeps the built assets of each state (an Assets type) and unloads them on dispose. States are
 * registered with their loaders through the Builder and loaded through a Loader.
 */
public class AssetHolder {

	public static class Builder {
		private final ObjectMap<Class<?>, AssetLoader<?>> loaders = new ObjectMap<>();

		public <T extends Assets> Builder addState(Class<T> type, AssetLoader<T> loader) {
			loaders.put(type, loader);
			return this;
		}
	}

	/**
	 * Loads an AssetHolder: prepare() picks the states to load, load() runs once a frame until it
	 * returns true, and build() then returns the holder with those states built.
	 */
	public abstract static class Loader {
		private final AssetHolder assetHolder;

		public Loader(Builder builder) {
			assetHolder = new AssetHolder(builder);
		}

		/**
		 * Queues the states to load with assetHolder.load(Class).
		 */
		protected abstract void prepare(AssetHolder assetHolder);

		public void prepare() {
			prepare(assetHolder);
		}

		public boolean load(float delta) {
			return assetHolder.update(delta);
		}

		public AssetHolder build() {
			assetHolder.buildLoaded();
			return assetHolder;
		}
	}

	private final ObjectMap<Class<?>, AssetLoader<?>> loaders;
	private final Array<Class<?>> loading = new Array<>();
	private final Array<Class<?>> loaded = new Array<>();
	private final ObjectMap<Class<?>, Assets> assets = new ObjectMap<>();

	private AssetHolder(Builder builder) {
		loaders = new ObjectMap<>(builder.loaders);
	}

	/**
	 * Queues the state's loader; it loads during the Loader's load calls.
	 */
	public void load(Class<? extends Assets> type) {
		loaders.get(type).prepare();
		loading.add(type);
	}

	public <T> T getAssets(Class<T> type) {
		return type.cast(assets.get(type));
	}

	/**
	 * Unloads every built state.
	 */
	public void dispose() {
		for (Assets built : assets.values()) {
			built.unload();
		}
		assets.clear();
	}

	private boolean update(float delta) {
		for (int i = loading.size - 1; i >= 0; i--) {
			Class<?> type = loading.get(i);
			if (loaders.get(type).load(delta)) {
				loading.removeIndex(i);
				loaded.add(type);
			}
		}
		return loading.size == 0;
	}

	private void buildLoaded() {
		for (Class<?> type : loaded) {
			assets.put(type, loaders.get(type).build());
		}
		loaded.clear();
	}
}
