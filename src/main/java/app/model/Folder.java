/*
 * Lists the three folders a note can be in: notes, deleted and archived.
 */
package app.model;

public enum Folder
{
    NOTES, 
    DELETED, 
    ARCHIVED;
}
