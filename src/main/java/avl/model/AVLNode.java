package avl.model;

/**
 * Class modeling a node of the AVL-Tree
 */
public class AVLNode implements Cloneable {

	/**
	 * Search key of the node
	 */
	private int key;
	
	/**
	 * Height of the right subtree minus height of the left subtree
	 */
	private int balance;
	
	/**
	 * Height of the subtree below this node in edges (a leaf has 0)
	 */
	private int height;
	
	private AVLNode left;
	private AVLNode right;
	private AVLNode parent;
	
	/**
	 * Constructor - creates a leaf with the given key below the given parent
	 */
	public AVLNode(int key, AVLNode parent) {
		this.key = key;
		this.parent = parent;
		this.balance = 0;
		this.height = 0;
	}
	
	/**
	 * Recomputes height and balance from the heights of the children (an empty subtree has -1)
	 */
	public void updateBalance() {
		int leftHeight = (this.left == null) ? -1 : this.left.height;
		int rightHeight = (this.right == null) ? -1 : this.right.height;
		this.height = Math.max(leftHeight, rightHeight) + 1;
		this.balance = rightHeight - leftHeight;
	}
	
	/**
	 * Returns the height of the subtree below this node in edges
	 */
	public int getTreeHeight() {
		int leftHeight = (this.left == null) ? -1 : this.left.getTreeHeight();
		int rightHeight = (this.right == null) ? -1 : this.right.getTreeHeight();
		return Math.max(leftHeight, rightHeight) + 1;
	}
	
	/**
	 * Returns the rightmost node of the left subtree
	 */
	public AVLNode getSymmetricPredecessor() {
		AVLNode tmp = this.left;
		while (tmp != null && tmp.right != null) {
			tmp = tmp.right;
		}
		return tmp;
	}
	
	public boolean isLeaf() {
		return this.left == null && this.right == null;
	}
	
	public boolean isRoot() {
		return this.parent == null;
	}
	
	/**
	 * Compares key and balance with another node
	 */
	public boolean compare(AVLNode other) {
		return other != null && this.key == other.key && this.balance == other.balance;
	}
	
	/**
	 * Shallow copy: key, balance, height and the references to the neighbours
	 */
	public AVLNode clone() {
		AVLNode node = new AVLNode(this.key, this.parent);
		node.balance = this.balance;
		node.height = this.height;
		node.left = this.left;
		node.right = this.right;
		return node;
	}
	
	public int getKey() {
		return this.key;
	}
	
	public int getBalance() {
		return this.balance;
	}
	
	public void setBalance(int balance) {
		this.balance = balance;
	}
	
	public AVLNode getLeft() {
		return this.left;
	}
	
	public void setLeft(AVLNode left) {
		this.left = left;
	}
	
	public AVLNode getRight() {
		return this.right;
	}
	
	public void setRight(AVLNode right) {
		this.right = right;
	}
	
	public AVLNode getParent() {
		return this.parent;
	}
	
	public void setParent(AVLNode parent) {
		this.parent = parent;
	}
}
