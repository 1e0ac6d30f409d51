/*
 * Base class for settings parsers. It reads the elements between a K start tag and an M end tag,
 * keeping a ServerConfig from the section that matches serverConfigName. Subclasses supply the
 * name, version, endpoint and the settings request.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.collections.generic.List;

abstract class SettingsParser {
	private ServerConfig setting;

	/**
	 * Returns true when the element was consumed as the server config, so readSections does not
	 * skip it.
	 */
	boolean readSection(PropertyReader reader) {
		if (StringConstants.serverConfigName.equals(reader.getLocalName())) {
			this.setting = ServerConfig.parse(reader);
			return true;
		} else {
			return false;
		}
	}

	final void readSections(PropertyReader reader) {
		reader.readStartElement(0, StringConstants.stringK);
		reader.readStartElement(0, StringConstants.stringM);

		// Reads until M's end tag, skipping every start element that readSection does not take; a
		// repeated config section replaces the earlier one.
		do {
			reader.read();
			if (reader.isStartElement() && !this.readSection(reader)) {
				reader.skip();
			}
		} while (!reader.isEndElement(0, StringConstants.stringM));

		reader.readEndElement(0, StringConstants.stringK);
	}

	abstract String getName();

	abstract void readState(InternalUri uri);

	abstract int getVersion();

	abstract String getEndpoint();

	abstract GetUserSettingsResponse requestSettings(String address, List<Integer> settings);

	final ServerConfig getSetting() {
		return this.setting;
	}
}
