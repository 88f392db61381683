/*
 * Note colours, stored by name, so renaming one breaks saved notes.
 */
package app.model;

public enum Color
{
    DEFAULT, 
    RED, 
    ORANGE, 
    YELLOW, 
    GREEN, 
    TEAL, 
    BLUE, 
    PURPLE, 
    PINK, 
    BROWN, 
    GREY;
}
