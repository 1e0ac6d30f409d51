/*
 * Defines an exception for configuration errors that can carry the ServerConfig it concerns; only
 * the package-private constructor sets that config.
 */
package com.aspose.email;

class ConfigException extends AsposeException {
    private ServerConfig config;

    public ConfigException() {

    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    ConfigException(String message, ServerConfig config) {
        this(message);
        this.config = config;
    }
}
