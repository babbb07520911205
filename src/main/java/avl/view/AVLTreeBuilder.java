/*
 * Lays out an AVL tree for drawing by giving each model node an integer column x and its depth y,
 * then building linked AVLNodeRepresentation objects from them. A post-order pass pushes each
 * node's two subtrees apart along their facing contours, stores the child offset in a
 * TemporaryNode map, and adds temporary thread links to the model nodes. A pre-order pass then
 * turns offsets into absolute columns and removes those threads. It must finish before the
 * representations are built, because the threads are real child links on the model nodes.
 */
package avl.view;

import avl.model.AVLNode;
import avl.model.AVLTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/** This class is responsible for creating and updating the representation of an AVL tree in the view.
 * The class is an implementation of the Reingold-Tilford algorithm.
 * <p>Provides a method to calculate a new representation for a non null tree (or the empty representation for null trees).
 *
 */
public class AVLTreeBuilder {
	
	/**
	 * Smallest horizontal gap, in column units, kept between the facing contours of sibling
	 * subtrees at any level.
	 */
	private int minSep;
	/**
	 * Layout data per model node: filled by postOrderStep, then read by preOrderStep and
	 * buildAVLTreeRep.
	 */
	private HashMap<AVLNode, TemporaryNode> map;
	
	/**
	 * Public class constructor.
	 */
	public AVLTreeBuilder(){
		minSep = 2;
		map = new HashMap<AVLNode, TemporaryNode>();
	}
	
	/**
	 * Calculates and returns a (x,y)-coordinated graphic representation of a AVL tree.
	 * @param tree the AVL tree to be represented (could be null or empty)
	 * @return an array list of node representations
	 */
	public ArrayList<AVLNodeRepresentation> calculateTreeRepresentation(AVLTree tree) {
		// Does nothing for a null tree, so the method then returns an empty list.
		reingoldTilford(tree);
		final ArrayList<AVLNodeRepresentation> ret = new ArrayList<AVLNodeRepresentation>();
		if(tree==null) return ret;
		buildAVLTreeRep(tree.getRoot(), null, ret);
		return ret;
	}
	
	private void reingoldTilford(AVLTree tree) {
		if(tree==null) return;
		AVLNode root = tree.getRoot();
		postOrderStep(root, 0, new ExtremeNode(), new ExtremeNode());
		preOrderStep(root, 0);
	}

	/**
	 * Fills rmost and lmost with the deepest rightmost and leftmost nodes of the subtree at node,
	 * and with their x relative to node; a null subtree reports level -1.
	 */
	private void postOrderStep(AVLNode node, int depth, ExtremeNode rmost, ExtremeNode lmost){
		ExtremeNode leftRSub = new ExtremeNode();
		ExtremeNode leftLSub = new ExtremeNode();
		ExtremeNode rightLSub = new ExtremeNode();
		ExtremeNode rightRSub = new ExtremeNode();
		TemporaryNode tmpNode;
		int cursep, rootsep, loffsum, roffsum;
		
		if(node==null) {
			lmost.level=-1;
			rmost.level=-1;
			return;
		}
		
		tmpNode = new TemporaryNode(depth);
		map.put(node, tmpNode);

		AVLNode left = node.getLeft();
		AVLNode right = node.getRight();
		
		// Argument order matters: the left subtree's rightmost node goes into rightLSub and its
		// leftmost into leftLSub.
		postOrderStep(left,depth+1, rightLSub, leftLSub);
		postOrderStep(right,depth+1, rightRSub, leftRSub);
		
		// case of node is a leaf
		if(node.isLeaf()){
			rmost.node =  tmpNode;
			lmost.node =  tmpNode;
			rmost.level = depth;
			lmost.level = depth;
			rmost.off =  0;
			lmost.off =  0;
			tmpNode.offset = 0;
			return;
		}
		cursep =  minSep;
		rootsep =  minSep;
		loffsum =  0;
		roffsum =  0;
		
		//calculate offsets
		while(left!=null && right!=null){
			if(cursep < minSep) {
				rootsep+= (minSep - cursep);
				cursep=minSep;
			}
			
			if(left.getRight()!=null){
				loffsum+=map.get(left).offset;
				cursep-=map.get(left).offset;
				left=left.getRight();
			}
			else{
				loffsum-=map.get(left).offset;
				cursep+=map.get(left).offset;
				left=left.getLeft();
			}
			
			if(right.getLeft()!=null){
				roffsum-=map.get(right).offset;
				cursep-=map.get(right).offset;
				right=right.getLeft();
			}
			
			else{
				roffsum+=map.get(right).offset;
				cursep+=map.get(right).offset;
				right=right.getRight();
			}
		}
		
		//AVL this is always balanced
		tmpNode.offset =  ( (rootsep+1)/2 );
		loffsum-=tmpNode.offset;
		roffsum+=tmpNode.offset;
		if(leftRSub.level<=leftLSub.level && left!=null){
			lmost.node =  leftLSub.node;
			lmost.level =  leftLSub.level;
			lmost.off =  leftLSub.off;
			lmost.off-=tmpNode.offset;
		}
		else{
			lmost.node =  leftRSub.node;
			lmost.level =  leftRSub.level;
			lmost.off =  leftRSub.off;
			lmost.off+=tmpNode.offset;
		}
		if(rightLSub.level<=rightRSub.level && right!=null){
			rmost.node =  rightRSub.node;
			rmost.level =  rightRSub.level;
			rmost.off =  rightRSub.off;
			rmost.off+=tmpNode.offset;
		}
		else{
			rmost.node =  rightLSub.node;
			rmost.level =  rightLSub.level;
			rmost.off =  rightLSub.off;
			rmost.off-=tmpNode.offset;
		}
		
		// fill threads
		if(left!=null && left!=node.getLeft()){
			rightRSub.node.thread =  true;
			rightRSub.node.offset =  Math.abs(rightRSub.off + tmpNode.offset - loffsum);
			if(loffsum - tmpNode.offset <= rightRSub.off){
				AVLNode n =  getAVLNodeToTemporaryNode(rightRSub.node);
				n.setLeft(left);
			}
			else{
				AVLNode n =  getAVLNodeToTemporaryNode(rightRSub.node);
				n.setRight(left);
			}
		}
		else {
			if(right!=null && right!=node.getRight()){
				leftLSub.node.thread =  true;
				leftLSub.node.offset =  Math.abs(leftLSub.off - tmpNode.offset - roffsum);
				if(roffsum + tmpNode.offset >=leftLSub.off){
					AVLNode n =  getAVLNodeToTemporaryNode(leftLSub.node);
					n.setRight(right);
				}
				else{
					AVLNode n =  getAVLNodeToTemporaryNode(leftLSub.node);
					n.setLeft(right);
				}
			}
		}
	}
	
	private void preOrderStep(AVLNode node, int rootXPos){
		if (node!=null){
			TemporaryNode tmpNode =  map.get(node);
			tmpNode.x =  rootXPos;
			// The thread is cleared before recursing, so its links are not followed as real
			// children.
			if(tmpNode.thread){
				tmpNode.thread =  false;
				node.setLeft(null);
				node.setRight(null);
			}
			preOrderStep(node.getLeft(),rootXPos - tmpNode.offset);
			preOrderStep(node.getRight(),rootXPos + tmpNode.offset);
		}
	}
	
	/**
	 * Reverse lookup that scans the whole map; TemporaryNode does not override equals, so only the
	 * same object matches.
	 */
	private AVLNode getAVLNodeToTemporaryNode(TemporaryNode n){
		Iterator<AVLNode> iter =  map.keySet().iterator();
		while(iter.hasNext()){
			AVLNode key =  iter.next();
			if(map.get(key).equals(n)){
				return key;
			}
		}
		return null;
	}

	/**
	 * Recurses in-order, so the list holds nodes left to right. Children get nNode as parent when
	 * created and are linked to it after the recursion.
	 */
	private AVLNodeRepresentation buildAVLTreeRep(AVLNode root, AVLNodeRepresentation parent, ArrayList<AVLNodeRepresentation> nodes){
		if(root == null)
			return null;
		TemporaryNode tmpNode =  map.get(root);
		AVLNodeRepresentation nNode =  new AVLNodeRepresentation(
				AVLNodeRepresentation._NODE_TYPE, tmpNode.x, tmpNode.y, 
				root.getBalance(), root.getKey(), root.getTreeHeight(),
				null, null, parent);
		AVLNodeRepresentation leftChild =  null;
		AVLNodeRepresentation rightChild =  null;
		
		if(root.getLeft()!=null)
			leftChild =  buildAVLTreeRep(root.getLeft(), nNode, nodes);
		nodes.add(nNode);
		if(root.getRight()!=null)
			rightChild =  buildAVLTreeRep(root.getRight(), nNode, nodes);
		
		nNode.setLeft(leftChild);
		nNode.setRight(rightChild);
		return nNode;
	}
	
	
	//DataStructures
	class TemporaryNode {
		
		/**
		 * offset is the horizontal distance to each child or to the thread target, x is the
		 * absolute column set in pre-order, and y is the depth.
		 */
		int offset, x, y;
		boolean thread;

		public TemporaryNode(int y) {
			this.y =  y;
		}
	}
	
	class ExtremeNode {
		
		/**
		 * off is the node's x relative to the subtree root, and level is its depth.
		 */
		TemporaryNode node;
		int off, level;
	}
}
