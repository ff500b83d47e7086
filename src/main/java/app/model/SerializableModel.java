package app.model;

import java.io.Serializable;

/**
 * Base of the row models, so that they can travel in a Bundle.
 */
public abstract class SerializableModel implements Serializable {
}
