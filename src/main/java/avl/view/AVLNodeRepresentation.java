package avl.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

/**
 * This class represents a graphic node/subtree in the output of a AVLTreeBuilder.
 * It contains a graphic representation of a node/subtree and relatives attributes.
 *
 */
public class AVLNodeRepresentation {

	/**
	 * Type codes read by getGraphicRepresentation. Any value other than _NODE_TYPE is drawn as a
	 * subtree triangle.
	 */
	public static final int _NODE_TYPE = 0;
	public static final int _SUBTREE_TYPE = 1;
	
	/**
	 * Grid coordinates, not pixels. x is a column offset from the horizontal centre and y is a
	 * depth level; getGraphicRepresentation converts them.
	 */
	private double xCoord, yCoord;
	/**
	 * number is not set by the constructor, so it stays 0 until setNumber is called.
	 */
	private int number, value, balance, type, treeHeight;
	private float alpha;
	private Color borderColor, fillColor, fontColor, balanceFontColor;
	private Font font, balanceFont;
	
	/**
	 * These are plain references and the setters do not update the other side. A caller rewiring a
	 * child must also set that child's parent.
	 */
	private AVLNodeRepresentation left, right, parent;
	
	private boolean criticalNode, rotationRoot;
    
	/**
	 * Public class constructor.
	 * 
	 * @param type type of the node, can be {@link #_NODE_TYPE} or {@link #_SUBTREE_TYPE}
	 * @param xCoord initial x coordinate
	 * @param yCoord initial y coordinate
	 * @param balance initial balance
	 * @param value initial value
	 * @param treeHeight initial tree height
	 * @param left initial left child
	 * @param right initial right child
	 * @param parent initial parent
	 */
	public AVLNodeRepresentation(int type, double xCoord, double yCoord, int balance, int value, int treeHeight, 
			AVLNodeRepresentation left, AVLNodeRepresentation right, AVLNodeRepresentation parent) {
		//initialize the node properties
		this.type=type;
		this.xCoord = xCoord;
		this.yCoord = yCoord;
		this.value = value;
		this.balance = balance;
		this.treeHeight = treeHeight;
		this.left = left;
		this.right = right;
		this.parent = parent;
		
		// Defaults are fully opaque, with black outline and text on a white fill.
		alpha=1f;
		borderColor=Color.BLACK;
		fontColor=Color.BLACK;
		fillColor=Color.WHITE;
		balanceFontColor=Color.BLACK;
		font=new Font("SansSerif",Font.PLAIN,12);
		balanceFont=new Font("SansSerif",Font.PLAIN,12);
	}
	
	/**
	 * Gives the graphic representation of the class, to be displayed in the view.
	 * 
	 * @param width the width of the output window of the view
	 * @return an instance of Shape describing the node/subtree
	 */
	public Shape getGraphicRepresentation(double width){
		// element spacing is 33, node diameter is 25
		if(type==_NODE_TYPE) return new Ellipse2D.Double(xCoord*33.0+width/2,
				2*yCoord*33.0+33.0, 25.0, 25.0);
		else {
			// A subtree is drawn as a triangle whose apex sits at the centre of where the node
			// circle would start. Its 25-wide base lies (2*treeHeight+1) spacings plus one
			// diameter lower. Example with xCoord=-2, yCoord=1, treeHeight=1, width=400: the apex
			// is at (146.5, 99) and the base runs from (134, 190) to (159, 190). A node at the
			// same place would be the circle with top-left corner (134, 99).
			final Path2D trapezoid = new Path2D.Double();
			// Depth is doubled, so consecutive levels are 66 px apart and the first row starts at
			// 33 px.
			trapezoid.moveTo(xCoord*33.0 + width/2 + 12.5,2*yCoord*33.0 + 33.0);
			trapezoid.lineTo(xCoord*33.0 + width/2, 2*yCoord*33.0 + (2*treeHeight+1)*33 + 25.0);
			trapezoid.lineTo(xCoord*33.0 + width/2 + 25.0, 2*yCoord*33.0 + (2*treeHeight+1)*33 + 25.0);
			trapezoid.closePath();
			return trapezoid;
		}
	}

	/**
	 * Returns the alpha of the subtree
	 * (which affects the opacity of its colors).
	 * 
	 * @return the alpha
	 */
	public float getAlpha() {
		return alpha;
	}

	/**
	 * Sets the alpha of the subtree (which affects the opacity of its colors).
	 * 
	 * @param alpha the alpha to set
	 */
	public void setAlpha(float alpha) {
		// The value is stored as given; it is not clamped here.
		this.alpha = alpha;
	}

	/**
	 * Returns the x coordinate of the node/subtree.
	 * @return the xCoord
	 */
	public double getxCoord() {
		return xCoord;
	}

	/**
	 * Sets a new x coordinate for the node/subtree.
	 * @param xCoord the xCoord to set
	 */
	public void setxCoord(double xCoord) {
		this.xCoord = xCoord;
	}

	/**
	 * Returns the y coordinate of the node/subtree.
	 * @return the yCoord
	 */
	public double getyCoord() {
		return yCoord;
	}

	/**
	 * Sets a new y coordinate for the node/subtree.
	 * @param yCoord the yCoord to set
	 */
	public void setyCoord(double yCoord) {
		this.yCoord = yCoord;
	}

	/** Gets the number of the node/subtree. 
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/** Sets a number to the node/subtree.
	 * @param number the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/** Gets the value of the node/subtree.
	 * @return the value
	 */
	public int getValue() {
		return value;
	}

	/** Sets a value to the node/subtree.
	 * @param value the value to set
	 */
	public void setValue(int value) {
		this.value = value;
	}
	
	/** Gets the balance of the node/subtree.
	 * @return the balance
	 */
	public int getBalance() {
		return balance;
	}

	/** Sets a balance to the node/subtree.
	 * @param balance the balance to set
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}

	/**
	 * Gets the node/subtree left child.
	 * @return the left
	 */
	public AVLNodeRepresentation getLeft() {
		return left;
	}

	/**
	 * Sets a new left child for the node/subtree.
	 * @param left the left to set
	 */
	public void setLeft(AVLNodeRepresentation left) {
		this.left = left;
	}

	/**
	 * Gets the node/subtree right child.
	 * @return the right
	 */
	public AVLNodeRepresentation getRight() {
		return right;
	}

	/**
	 * Sets a new right child for the node/subtree.
	 * @param right the right to set
	 */
	public void setRight(AVLNodeRepresentation right) {
		this.right = right;
	}

	/**
	 * Gets the border color of the node/subtree.
	 * @return the borderColor
	 */
	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Sets a new border color to the node/subtree.
	 * @param borderColor the borderColor to set
	 */
	public void setBorderColor(Color borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Gets the fill color of the node/subtree.
	 * @return the fillColor
	 */
	public Color getFillColor() {
		return fillColor;
	}

	/**
	 * Sets a new fill color to the node/subtree.
	 * @param fillColor the fillColor to set
	 */
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * Gets the value number font color of the node/subtree.
	 * @return  the fontColor
	 */
	public Color getFontColor() {
		return fontColor;
	}

	/**
	 * Sets a new value number font color to the node/subtree.
	 * @param fontColor the fontColor to set
	 */
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}
	
	/**
	 * Gets the balance number font color of the node/subtree.
	 * @return  the balanceFontColor
	 */
	public Color getBalanceFontColor() {
		return balanceFontColor;
	}

	/**
	 * Sets a new balance number font color to the node/subtree.
	 * @param balanceFontColor the balanceFontColor to set
	 */
	public void setBalanceFontColor(Color balanceFontColor) {
		this.balanceFontColor = balanceFontColor;
	}

	/** Gets the balance number font of the node/subtree.
	 * @return the balanceFont
	 */
	public Font getBalanceFont() {
		return balanceFont;
	}

	/** Sets a balance number font to the node/subtree.
	 * @param balanceFont the balanceFont to set
	 */
	public void setBalanceFont(Font balanceFont) {
		this.balanceFont = balanceFont;
	}

	/** Gets the value number font of the node/subtree.
	 * @return the font
	 */
	public Font getFont() {
		return font;
	}
	
	/** Sets a value number font to the node/subtree.
	 * @param font the font to set
	 */
	public void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Gets a reference to the node/subtree parent.
	 * @return the parent
	 */
	public AVLNodeRepresentation getParent() {
		return parent;
	}

	/**
	 * Sets a reference to the node/subtree parent.
	 * @param parent the new parent to set
	 */
	public void setParent(AVLNodeRepresentation parent) {
		this.parent = parent;
	}
	
	/**
	 * Gets node type.
	 * @return the node type ({@link #_NODE_TYPE} or {@link #_SUBTREE_TYPE})
	 */
	public int getType(){
		return type;
	}
	
	/**
	 * Sets a type for the node.
	 *@param type the type node or subtree to set
	 */
	public void setType(int type){
		this.type=type;
	}

	/**
	 * Marks the node as the top of a group of nodes (subtree) that are involved in the visual animation of an operation.
	 * @param rotationRoot the rotationRoot boolean to set
	 */
	public void setRotationRoot(boolean rotationRoot) {
		this.rotationRoot=rotationRoot;
	}
	
	/**
	 * Checks if a node is the top of a group of nodes involved in the visual animation of an operation.
	 * @return true if the node is the topmost one of the animation
	 */
	public boolean isRotationRoot(){
		return rotationRoot;
	}
	
	/**
	 * Marks the node as critical node.
	 * @param criticalNode the critical node boolean to set
	 */
	public void setCriticalNode(boolean criticalNode) {
		this.criticalNode=criticalNode;
	}
	
	/**
	 * Checks if the node is marked as critical node.
	 * @return true if the node is a critical node
	 */
	public boolean isCriticalNode(){
		return criticalNode;
	}
	
	/**
	 * Compares this node representation with another one and returns true if they represent the same combination of nodes in a tree.
	 * @param rep the other node representation
	 * @return true if they are the same node
	 */
	public boolean compareToOtherNode(AVLNodeRepresentation rep){
		// Compares key value, grid position, and which neighbours exist and with which values.
		// Balance, number, type, alpha and styling are ignored, and neighbours are compared by
		// value only. rep must not be null.
		if(value != rep.value) return false;
		if(xCoord != rep.xCoord) return false;
		if(yCoord != rep.yCoord) return false;
		// Each pair of checks first requires both links to be null or both to be set, so the value
		// comparison after it never dereferences null.
		if(left == null && rep.left != null || left != null && rep.left == null) return false;
		if(left != null && left.value != rep.left.value) return false;
		if(right == null && rep.right != null || right != null && rep.right == null) return false;
		if(right != null && right.value != rep.right.value) return false;
		if(parent == null && rep.parent != null || parent != null && rep.parent == null) return false;
		if(parent != null && parent.value != rep.parent.value) return false;
		return true;
	}
}
