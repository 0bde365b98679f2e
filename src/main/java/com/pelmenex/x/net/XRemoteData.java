/*
 * Resolves a DataInfo into a path inside the application's internal files and returns that file's
 * text, read synchronously through Gdx.files.internal. The path joins the data's directory, the
 * client identifier, the data identifier and the version number, then ends with the xrd extension.
 * It is assembled in a single StringBuilder kept on the instance and emptied after each call. Each
 * getRemoteData call also appends its listener and DataInfo to two lists held by the instance.
 */
package com.pelmenex.x.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.pelmenex.x.secure.Secure;
import com.pelmenex.x.serialization.Xpsl;

public class XRemoteData {
	public static interface Listener {
		void onServerDataReceived(String data);
	}

	/**
	 * Describes one data file by identifier, directory and version; a null identifier or directory
	 * is rejected at construction.
	 */
	public static class DataInfo {
		private String identifier;
		private String internalLocation;
		private int internalVersion;

		public DataInfo(String identifier, String internalLocation, int internalVersion) {
			if (identifier == null)
				throw new IllegalArgumentException("identifier cannot be null.");

			if (internalLocation == null)
				throw new IllegalArgumentException("internalLocation cannot be null.");

			this.identifier = identifier;
			this.internalLocation = internalLocation;
			this.internalVersion = internalVersion;
		}

		public String getIdentifier() {
			return identifier;
		}

		public String getInternalLocation() {
			return internalLocation;
		}

		public int getInternalVersion() {
			return internalVersion;
		}
	}

	public static final String VERSION = "1";

	public static final String SERVER_URL = "http://www.games.example/x/XRemoteData.php";

	public static final String FILE_EXTENSION = "xrd";
	/**
	 * Evaluates to ".xrd", the suffix appended to every path built by getRemoteData.
	 */
	public static final String DOT_FILE_EXTENSION = "." + FILE_EXTENSION;

	/**
	 * Evaluates to "xrd-index.xpsl".
	 */
	public static final String INDEX_FILE = FILE_EXTENSION + "-index.xpsl";

	public static final String CLIENT_VERSION_PROP = "cver";
	public static final String FEATURE_VERSION_PROP = "fver";
	public static final String CLIENT_DATA_VERSION_PROP = "cdver";
	public static final String CLIENT_IDENTIFIER_PROP = "cid";
	public static final String DATA_IDENTIFIER_PROP = "did";
	public static final String FORCE_UPDATE_PROP = "fup";

	/**
	 * Reused for every path; 128 is only the starting capacity, and longer paths grow it.
	 */
	private final StringBuilder locationBuilder = new StringBuilder(128);

	private final Array<Listener> listeners = new Array<Listener>();
	private final Array<DataInfo> dataInfos = new Array<DataInfo>();

	private final String clientIdentifier;
	private final int clientVersion;

	private final Secure secure;
	private final Xpsl xpsl;

	private boolean forceUpdate;

	/**
	 * clientIdentifier and xpsl must be non-null; secure is stored without a check and may be
	 * null.
	 */
	public XRemoteData(String clientIdentifier, int clientVersion, Secure secure, Xpsl xpsl) {
		if (clientIdentifier == null)
			throw new IllegalArgumentException("clientIdentifier cannot be null.");

		if (xpsl == null)
			throw new IllegalArgumentException("xpsl cannot be null.");

		this.clientIdentifier = clientIdentifier;
		this.clientVersion = clientVersion;
		this.secure = secure;
		this.xpsl = xpsl;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public String getClientIdentifier() {
		return clientIdentifier;
	}

	public Secure getSecure() {
		return secure;
	}

	public int getClientVersion() {
		return clientVersion;
	}

	public void clearIndex() {

	}

	/**
	 * dataInfo must be non-null; the listener is appended to the list without a null check.
	 */
	public String getRemoteData(DataInfo dataInfo, Listener listener) {
		if (dataInfo == null)
			throw new IllegalArgumentException("dataInfo cannot be null");

		listeners.add(listener);
		dataInfos.add(dataInfo);

		String identifier = dataInfo.getIdentifier();
		int internalVersion = dataInfo.getInternalVersion();
		String internalDir = dataInfo.getInternalLocation();

		// Example: directory "data", client "game", identifier "levels", version 3 gives
		// "data/game/levels/3.xrd". A directory of "data/" gives the same path, because no second
		// slash is added. An empty directory throws from charAt(-1) before anything is appended.
		locationBuilder.append(internalDir);

		if (internalDir.charAt(internalDir.length() - 1) != '/')
			locationBuilder.append('/');

		locationBuilder.append(clientIdentifier);
		locationBuilder.append('/');
		locationBuilder.append(identifier);
		locationBuilder.append('/');
		locationBuilder.append(internalVersion);
		locationBuilder.append(DOT_FILE_EXTENSION);

		String path = locationBuilder.toString();

		// Empties the shared builder so the next call starts from nothing; without this each path
		// would be appended to the previous one.
		locationBuilder.length = 0;

		return Gdx.files.internal(path).readString();
	}
}
