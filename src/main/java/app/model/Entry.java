package app.model;

/**
 * Common type of the entries a note list shows: notes and labels.
 */
public interface Entry {}
