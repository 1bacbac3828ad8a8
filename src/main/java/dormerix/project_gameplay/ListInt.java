/*
 * Holds one mutable int in a public field.
 */
package dormerix.project_gameplay;

/**
 * One int in a list.
 */
public class ListInt {
	public int nValue;
}
