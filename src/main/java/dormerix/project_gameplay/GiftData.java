/*
 * One falling gift: column, start and current height, speed, half-size, active flag.
 */
package dormerix.project_gameplay;

class GiftData
{
    public float fStartX;
    public float fStartY;
    
    public float fPosY;
    
    public float fSpeed;
    public float fSize;
    
    public int nActive;
    
    public GiftData()
    {
        
    }
    
};
