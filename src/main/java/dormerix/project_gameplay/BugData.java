/*
 * Plain holder pairing a bug type with a time value.
 */
package dormerix.project_gameplay;

class BugData 
{
	public int nType;
	public int nTime;
}
