package mixer;

/**
 * The push engine's picture mixer; the engine here has none (PushManager.getMixer returns null).
 */
public class Mixer {
}
