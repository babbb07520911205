/*
 * Holds one recorded B-tree snapshot for playback: the table from bo_BList.transform, a case code
 * and the input history text, each readable and replaceable through its getter and setter.
 */
package classes;

public class bo_BTreeVisualisationStep 
{
    /**
     * Kept as passed to the constructor or setData, without a copy, so later changes to that array
     * show in this step.
     */
    private Object[][] loData;
    private int lnCase;
    private String lcInputHistory;

    public bo_BTreeVisualisationStep(Object[][] loData,int lnCase,String lcInputHistory)
    {
        this.loData=loData;
        this.lnCase=lnCase;
        this.lcInputHistory=lcInputHistory;
    }
    public Object[][] getData()
    {
        return(loData);
    }
    public void setData(Object[][] loData)
    {
        this.loData=loData;
    }
    public int getCase()
    {
        return(lnCase);
    }
    public void setCase(int lnCase)
    {
        this.lnCase=lnCase;
    }
    public String getInputHistory()
    {
        return lcInputHistory;
    }

    public void setInputHistory(String lcInputHistory)
    {
        this.lcInputHistory=lcInputHistory;
    }
}
