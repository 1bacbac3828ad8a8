/*
 * Plain holder of one bomb's time, speed and positions.
 */
package dormerix.project_gameplay;

class BombData 
{
	public int nTime;
	public float fPosY;
	public float fSpeed;
	public float fStopY;
	public float fStartX;
	public float fStartY;
}
