/*
 * Animates one left or right rotation of a subtree in the tree view by changing node coordinates
 * step by step on the calling thread, sleeping between repaints. The constructor colors the
 * rotation root and child, and takes the target layout from rotationRootNew and its parent. run
 * goes through fixed phases: prepareTree installs the final positions of the nodes outside the
 * subtree and shifts the subtree sideways; eliminateSubTrees fades out and collapses the deeper
 * subtrees; rotateLeft or rotateRight moves the remaining nodes and installs newNodes;
 * fadeInSubTrees fades the matching subtrees of the final tree back in. The nodes list is changed
 * in place throughout, and every delay scales with the view's speed factor.
 */
package avl.view.visualizations;

import avl.view.AVLMainView;
import avl.view.AVLNodeRepresentation;

import java.awt.Color;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;

/**
 * In this class, the method for the special rotation visualization is
 * implemented. A rotation is either to the left or to the right. The rotation
 * root is shown in magenta and its rotated child in cyan; the nodes are moved
 * to their new positions so that the tree again is balanced.
 */
public class RotationVisualization {
	/**
	 * Duration in nanoseconds of each movement phase at speed factor 1, so 2,000,000,000 ns is two
	 * seconds; the constructor scales it by the view's speed factor.
	 */
	public static long NORMAL_ROTATION_TIME = 2000000000;

	private long rotation_time_nanos;

	private boolean leftRotation;
	/**
	 * Old root and child are the nodes being animated; the two New fields are their counterparts
	 * in the final layout, and parent is the node above the old root, null when the root is the
	 * tree root.
	 */
	private AVLNodeRepresentation rotationRoot;
	private AVLNodeRepresentation rotationChild;
	private AVLNodeRepresentation rotationRootNew;
	private AVLNodeRepresentation rotationChildNew;
	private AVLNodeRepresentation parent;

	/**
	 * The list being drawn. prepareTree and removeSubTree change it in place, so it must be
	 * index-aligned with newNodes when run starts.
	 */
	private ArrayList<AVLNodeRepresentation> nodes;
	/**
	 * Final layout; rotateLeft and rotateRight hand it to the view once the movement is done.
	 */
	private ArrayList<AVLNodeRepresentation> newNodes;

	private AVLMainView view;

	public RotationVisualization(boolean leftRotation,
			AVLNodeRepresentation rotationRoot,
			AVLNodeRepresentation rotationRootNew,
			ArrayList<AVLNodeRepresentation> nodes,
			ArrayList<AVLNodeRepresentation> newNodes, AVLMainView view) {

		// A speed factor of 0.5, for example, halves every movement phase to one second.
		this.rotation_time_nanos = (long) (NORMAL_ROTATION_TIME * view
				.getSpeedFactor());

		this.leftRotation = leftRotation;

		this.rotationRoot = rotationRoot;
		this.rotationRootNew = rotationRootNew;

		if (leftRotation) {
			// A left rotation lifts the right child, a right rotation lifts the left child.
			this.rotationChild = rotationRoot.getRight();
		} else {
			this.rotationChild = rotationRoot.getLeft();
		}

		this.rotationRoot.setFillColor(Color.MAGENTA);
		this.rotationRoot.setFontColor(Color.WHITE);
		if (this.rotationChild != null) {
			this.rotationChild.setFillColor(Color.CYAN);
		}

		// After the rotation the old child sits above the old root, so the parent of
		// rotationRootNew is the child's target node.
		this.rotationChildNew = rotationRootNew.getParent();

		this.parent = rotationRoot.getParent();

		this.nodes = nodes;
		this.newNodes = newNodes;

		this.view = view;
	}

	/**
	 * Each phase leaves the tree in the state the next phase reads: eliminateSubTrees expects the
	 * shifted coordinates from prepareTree, and the rotate methods expect the collapsed subtrees.
	 */
	public void run() {
		/*
		 * first: move the nodes outside the rotated subtree to their new
		 * positions
		 */
		// stop for some time
		try {
			Thread.sleep((long) (500 * this.view.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		this.prepareTree();

		// stop for some time
		try {
			Thread.sleep((long) (500 * this.view.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		/*
		 * second: fade out the subtrees below the rotated nodes
		 */
		this.eliminateSubTrees();

		// stop for some time
		try {
			Thread.sleep((long) (500 * this.view.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		/*
		 * third step: rotate subtrees
		 */
		if (this.leftRotation) {
			// single rotation
			this.rotateLeft();
		} else {
			// single rotation
			this.rotateRight();
		}
	}

	/**
	 * Moves the old root and its left child down one level and the right child and its right child
	 * up one level, while the old child's left child first follows the child and then drops beside
	 * the root as the root's new right child.
	 */
	private void rotateLeft() {
		// 66 animation steps per phase; at speed 1 this is 30,303,030 ns per step, about two
		// seconds in all.
		long timeStep = rotation_time_nanos / 66;

		/* store old values */
		double rotationRootOldX = this.rotationRoot.getxCoord();
		double rotationRootOldY = this.rotationRoot.getyCoord();

		double rotationChildOldX = this.rotationChild.getxCoord();

		// Zero is kept only when the matching child is missing; the guarded blocks below never
		// read it in that case.
		double rotationRootLeftOldX = 0.0;
		double rotationChildRightOldX = 0.0;
		double rotationChildLeftOldX = 0.0;

		if (this.rotationRoot.getLeft() != null) {
			rotationRootLeftOldX = this.rotationRoot.getLeft().getxCoord();
		}

		if (this.rotationChild.getRight() != null) {
			rotationChildRightOldX = this.rotationChild.getRight().getxCoord();
		}

		// Remembered separately because it must be moved again in the second loop after the main
		// movement.
		AVLNodeRepresentation rightLeft = null;

		if (this.rotationChild.getLeft() != null) {
			rightLeft = this.rotationChild.getLeft();

			rotationChildLeftOldX = this.rotationChild.getLeft().getxCoord();
		}

		/* rotate nodes */
		for (long i = 0; i < timeStep * 66; i += timeStep) {

			/* 1st: Change x coordinates of nodes */
			double xChange = (this.rotationRootNew.getxCoord() - rotationRootOldX) * 33;
			// The factor 33 is multiplied in and divided out again, so each step adds exactly
			// (target - old) / 66; for old x 2 and target x 0, x falls by 0.0303 per step and
			// reaches 0 after 66 steps.
			double xyRatio = xChange / 66;

			this.rotationRoot.setxCoord(this.rotationRoot.getxCoord()
					+ (xyRatio / 33));

			// Adding 1/66 per step lowers the node by one whole level over the 66 steps; nodes
			// moving up subtract the same amount.
			this.rotationRoot.setyCoord(this.rotationRoot.getyCoord()
					+ (1.0 / 66));

			/* move roots left child */
			if (this.rotationRoot.getLeft() != null) {
				xChange = (this.rotationRootNew.getLeft().getxCoord() - rotationRootLeftOldX) * 33;
				xyRatio = xChange / 66;

				this.rotationRoot.getLeft().setxCoord(
						this.rotationRoot.getLeft().getxCoord() + (xyRatio / 33));

				this.rotationRoot.getLeft().setyCoord(
						this.rotationRoot.getLeft().getyCoord() + (1.0 / 66));
			}

			// The child heads for its own x in the final layout while rising one level, taking the
			// place the root had.
			xChange = (this.rotationChildNew.getxCoord() - rotationChildOldX) * 33;
			xyRatio = xChange / 66;

			this.rotationChild.setxCoord(this.rotationChild.getxCoord()
					+ (xyRatio / 33));
			this.rotationChild.setyCoord(this.rotationChild.getyCoord()
					- (1.0 / 66));

			/* move child of root's right child */
			if (this.rotationRoot.getRight().getRight() != null) {
				AVLNodeRepresentation rightRight = this.rotationRoot.getRight()
						.getRight();

				xChange = (this.rotationChildNew.getRight().getxCoord() - rotationChildRightOldX) * 33;
				xyRatio = xChange / 66;

				rightRight.setxCoord(rightRight.getxCoord() + (xyRatio / 33));
				rightRight.setyCoord(rightRight.getyCoord() - (1.0 / 66));
			}

			// During the main loop this node travels along with the child toward the child's
			// target x, rising one level.
			if (rightLeft != null) {
				xChange = (this.rotationChildNew.getxCoord() - rotationChildLeftOldX) * 33;
				xyRatio = xChange / 66;

				rightLeft.setxCoord(rightLeft.getxCoord() + (xyRatio / 33));
				rightLeft.setyCoord(rightLeft.getyCoord() - (1.0 / 66));
			}

			/* 2nd: redraw paths */
			this.view.initPaths();

			// The edge from the old parent is given a fixed pixel point computed from the root's
			// starting coordinates, with 33 pixels per unit and the x origin at the middle of the
			// view.
			if (this.parent != null) {
				this.view.changePath(this.parent, this.rotationRoot,
						(rotationRootOldX * 33) + (this.view.getWidth() / 2),
						(rotationRootOldY * 33) + 33, false);
			}

			// repaint
			this.view.repaint();

			// The long nanosecond step is split into whole milliseconds and a nanosecond
			// remainder, for example 30 ms and 303,030 ns at speed 1.
			try {
				Thread.sleep(timeStep / 1000000, (int) timeStep % 1000000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Second phase: drops the child's former left child one level and slides it onto the x of
		// the root's right child in the final layout.
		if (rightLeft != null) {
			// repaint paths of rotationChild and rotationChild.right.left
			double pathXCoord = (this.rotationChild.getxCoord() * 33)
					+ (this.view.getWidth() / 2) + 12.5;

			// The edge starts at the pixel x of the child plus 12.5 and at the y center of the
			// child's drawn ellipse.
			double pathYCoord = ((Ellipse2D.Double) this.rotationChild
					.getGraphicRepresentation(this.view.getWidth()))
					.getCenterY(); // shift according to size of tree and size
									// of circle

			double pathXChange = (this.rotationChild.getxCoord() - this.rotationRoot
					.getxCoord()) * 33;
			// Over the 66 steps the end of the edge moves sideways by the full pixel gap between
			// child and root and down by 66 pixels; a gap of 2 units gives 66 pixels, one pixel
			// per step.
			double pathXYRatio = pathXChange / 66;

			// Unlike the main loop, this delta is not scaled by 33, so adding xChange / 66 on each
			// of 66 steps covers it exactly.
			double xChange = this.rotationRootNew.getRight().getxCoord()
					- rightLeft.getxCoord();
			double xyRatio = xChange / 66;

			// Starts at 1 so the first drawn frame is already offset from the starting point.
			int step = 1;

			for (long i = 0; i < timeStep * 66; i += timeStep) {

				/* move left child of the rotation child */
				rightLeft.setxCoord(rightLeft.getxCoord() + xyRatio);
				rightLeft.setyCoord(rightLeft.getyCoord() + (1.0 / 66));

				// redraw paths
				this.view.initPaths();

				this.view.changePath(this.rotationChild, rightLeft, pathXCoord
						- (step * pathXYRatio), pathYCoord + step, true);

				// repaint
				this.view.repaint();

				// wait for some time
				try {
					Thread.sleep(timeStep / 1000000, (int) timeStep % 1000000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				step++;
			}
		}

		/* hide the new subtrees of the resulting tree to fade them in */
		ArrayList<AVLNodeRepresentation> list = new ArrayList<AVLNodeRepresentation>();

		// These three nodes in the final tree correspond to the subtrees collapsed by
		// eliminateSubTrees; only those with children are hidden and later faded in.
		AVLNodeRepresentation right = this.rotationChildNew.getRight();
		if (right != null
				&& (right.getLeft() != null || right.getRight() != null)) {
			this.changeAlphaValue(right, 0f);
			list.add(right);
		}

		if (this.rotationChildNew.getLeft() != null) {
			AVLNodeRepresentation leftRight = this.rotationChildNew.getLeft()
					.getRight();

			if (leftRight != null
					&& (leftRight.getLeft() != null || leftRight.getRight() != null)) {
				this.changeAlphaValue(leftRight, 0f);
				list.add(leftRight);
			}

			AVLNodeRepresentation leftLeft = this.rotationChildNew.getLeft()
					.getLeft();

			if (leftLeft != null
					&& (leftLeft.getLeft() != null || leftLeft.getRight() != null)) {
				this.changeAlphaValue(leftLeft, 0f);
				list.add(leftLeft);
			}
		}

		// stop for some time
		try {
			Thread.sleep((long) (500 * this.view.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Until this point the animated nodes still stand in for the final layout; after it the
		// view draws newNodes.
		this.view.setNodes(this.newNodes);

		this.view.initPaths();
		this.view.repaint();

		this.fadeInSubTrees(list);
	}

	/**
	 * Mirror image of rotateLeft: the old root and its right child move down, the left child and
	 * its left child move up, and the child's former right child becomes the root's new left
	 * child.
	 */
	private void rotateRight() {
		// Same 66-step timing as in rotateLeft.
		long timeStep = rotation_time_nanos / 66;

		/*
		 * first: store old coordinates of all nodes which have to be changed
		 * during rotation process
		 */
		double rotationRootOldX = this.rotationRoot.getxCoord();
		double rotationRootOldY = this.rotationRoot.getyCoord();

		double rotationChildOldX = this.rotationChild.getxCoord();

		double rotationRootRightOldX = 0.0;
		double rotationChildRightOldX = 0.0;
		double rotationChildLeftOldX = 0.0;

		if (this.rotationRoot.getRight() != null) {
			rotationRootRightOldX = this.rotationRoot.getRight().getxCoord();
		}

		if (this.rotationChild.getLeft() != null) {
			rotationChildLeftOldX = this.rotationChild.getLeft().getxCoord();
		}

		// Kept for the second loop, in which it becomes the left child of the old root.
		AVLNodeRepresentation leftRight = null;

		if (this.rotationChild.getRight() != null) {
			leftRight = this.rotationChild.getRight();

			rotationChildRightOldX = this.rotationChild.getRight().getxCoord();
		}

		/*
		 * second: rotate the nodes
		 */
		for (long i = 0; i < timeStep * 66; i += timeStep) {

			/* 1st: Change x coordinates of nodes */
			double xChange = (this.rotationRootNew.getxCoord() - rotationRootOldX) * 33;
			double xyRatio = xChange / 66;

			this.rotationRoot.setxCoord(this.rotationRoot.getxCoord()
					+ (xyRatio / 33));
			this.rotationRoot.setyCoord(this.rotationRoot.getyCoord()
					+ (1.0 / 66));

			// The old root's right child moves down along with the root toward its place in the
			// final layout.
			if (this.rotationRoot.getRight() != null) {
				xChange = (this.rotationRootNew.getRight().getxCoord() - rotationRootRightOldX) * 33;
				xyRatio = xChange / 66;

				this.rotationRoot.getRight().setxCoord(
						this.rotationRoot.getRight().getxCoord()
								+ (xyRatio / 33));
				this.rotationRoot.getRight().setyCoord(
						this.rotationRoot.getRight().getyCoord()
								+ (1.0 / 66));
			}

			xChange = (this.rotationChildNew.getxCoord() - rotationChildOldX) * 33;
			xyRatio = xChange / 66;

			this.rotationChild.setxCoord(this.rotationChild.getxCoord()
					+ (xyRatio / 33));
			this.rotationChild.setyCoord(this.rotationChild.getyCoord()
					- (1.0 / 66));

			/* move child of root's left child */
			if (this.rotationRoot.getLeft().getLeft() != null) {
				// The child's left child keeps its side and moves up one level with the child.
				AVLNodeRepresentation leftLeft = this.rotationRoot.getLeft()
						.getLeft();

				xChange = (this.rotationChildNew.getLeft().getxCoord() - rotationChildLeftOldX) * 33;
				xyRatio = xChange / 66;

				leftLeft.setxCoord(leftLeft.getxCoord() + (xyRatio / 33));
				leftLeft.setyCoord(leftLeft.getyCoord() - (1.0 / 66));
			}

			// Follows the child upward during the main loop and is moved under the root
			// afterwards.
			if (leftRight != null) {
				xChange = (this.rotationChildNew.getxCoord() - rotationChildRightOldX) * 33;
				xyRatio = xChange / 66;

				leftRight.setxCoord(leftRight.getxCoord() + (xyRatio / 33));
				leftRight.setyCoord(leftRight.getyCoord() - (1.0 / 66));
			}

			/* 2nd: redraw paths */
			this.view.initPaths();

			// The edge from the parent is given the fixed pixel point computed from the root's
			// starting coordinates, as in rotateLeft.
			if (this.parent != null) {
				this.view.changePath(this.parent, this.rotationRoot,
						(rotationRootOldX * 33) + (this.view.getWidth() / 2),
						(rotationRootOldY * 33) + 33, false);
			}

			// repaint
			this.view.repaint();

			// wait for some time
			try {
				Thread.sleep(timeStep / 1000000, (int) timeStep % 1000000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/* reconnect left.right with the rotationChild if necessary */
		if (leftRight != null) {
			// repaint paths
			double pathXCoord = (this.rotationChild.getxCoord() * 33)
					+ (this.view.getWidth() / 2) + 12.5;

			// The end of the edge starts at the child's ellipse center and is moved step by step
			// in the loop below.
			double pathYCoord = ((Ellipse2D.Double) this.rotationChild
					.getGraphicRepresentation(this.view.getWidth()))
					.getCenterY(); // shift according to size of tree and size
									// of circle

			double pathXChange = (this.rotationChild.getxCoord() - this.rotationRoot
					.getxCoord()) * 33;
			double pathXYRatio = pathXChange / 66;

			double xChange = this.rotationRootNew.getLeft().getxCoord()
					- leftRight.getxCoord();
			double xyRatio = xChange / 66;

			int step = 1;

			for (long i = 0; i < timeStep * 66; i += timeStep) {

				/* move right child of the rotation child */
				leftRight.setxCoord(leftRight.getxCoord() + xyRatio);
				leftRight.setyCoord(leftRight.getyCoord() + (1.0 / 66));

				// redraw paths
				this.view.initPaths();

				this.view.changePath(this.rotationChild, leftRight, pathXCoord
						- (step * pathXYRatio), pathYCoord + step, true);

				// repaint
				this.view.repaint();

				// wait for some time
				try {
					Thread.sleep(timeStep / 1000000, (int) timeStep % 1000000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				step++;
			}
		}

		/* third: hide the new subtrees of the resulting tree to fade them in */
		ArrayList<AVLNodeRepresentation> list = new ArrayList<AVLNodeRepresentation>();

		// The subtrees hidden here correspond to the three collapsed by eliminateSubTrees, now at
		// their final places.
		AVLNodeRepresentation left = this.rotationChildNew.getLeft();
		if (left != null
				&& (left.getLeft() != null || left.getRight() != null)) {
			this.changeAlphaValue(left, 0f);
			list.add(left);
		}

		if (this.rotationChildNew.getRight() != null) {
			AVLNodeRepresentation rightLeft = this.rotationChildNew.getRight()
					.getLeft();

			if (rightLeft != null
					&& (rightLeft.getLeft() != null || rightLeft.getRight() != null)) {
				this.changeAlphaValue(rightLeft, 0f);
				list.add(rightLeft);
			}

			AVLNodeRepresentation rightRight = this.rotationChildNew
					.getRight().getRight();

			if (rightRight != null
					&& (rightRight.getLeft() != null || rightRight.getRight() != null)) {
				this.changeAlphaValue(rightRight, 0f);
				list.add(rightRight);
			}
		}

		// stop for some time
		try {
			Thread.sleep((long) (500 * this.view.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// The animated nodes are replaced by the final layout before the hidden subtrees are faded
		// in.
		this.view.setNodes(this.newNodes);

		this.view.initPaths();
		this.view.repaint();

		this.fadeInSubTrees(list);
	}

	/**
	 * Installs the final layout for every node outside the rotated subtree and shifts the old
	 * subtree so its root stands where the new subtree root will be.
	 */
	private void prepareTree() {
		/* first search the boundary nodes of the resulting tree */
		AVLNodeRepresentation left = this.rotationChildNew;
		// The leftmost and rightmost nodes of the new subtree bound the index range it occupies.
		while (left.getLeft() != null) {
			left = left.getLeft();
		}

		AVLNodeRepresentation right = this.rotationChildNew;
		while (right.getRight() != null) {
			right = right.getRight();
		}

		// get indexes of the boundary nodes
		int leftIndex = this.newNodes.indexOf(left);
		// The loops below rely on nodes and newNodes having the same order, with the rotated
		// subtree filling exactly the indexes from leftIndex to rightIndex.
		int rightIndex = this.newNodes.indexOf(right);

		// change all nodes to new positions
		for (int i = 0; i < leftIndex; i++) {
			// restore critical nodes
			if (this.nodes.get(i).isCriticalNode()) {
				// The critical flag is carried over because the old node it was set on is replaced
				// in the list.
				this.newNodes.get(i).setCriticalNode(true);
			}

			this.nodes.set(i, this.newNodes.get(i));
		}

		// Same replacement for the nodes after the subtree's range.
		for (int i = rightIndex + 1; i < this.nodes.size(); i++) {
			// restore critical nodes
			if (this.nodes.get(i).isCriticalNode()) {
				this.newNodes.get(i).setCriticalNode(true);
			}

			this.nodes.set(i, this.newNodes.get(i));
		}

		// move new tree to the right position
		double xOffset = this.rotationChildNew.getxCoord()
				- this.rotationRoot.getxCoord();
		// For example, old root at x 2 and new subtree root at x 1 give an offset of -1 applied to
		// every node of the old subtree.
		this.transposeSubTree(this.rotationRoot, xOffset);

		this.view.initPaths();
		this.view.repaint();
	}

	/**
	 * Sets the same alpha on a node and all its descendants; a null node ends the recursion.
	 */
	private void changeAlphaValue(AVLNodeRepresentation node, float alpha) {
		if (node == null)
			return;

		node.setAlpha(alpha);

		changeAlphaValue(node.getLeft(), alpha);
		changeAlphaValue(node.getRight(), alpha);

	}

	/**
	 * Fades out and collapses every subtree with children below the grandchild level touched by
	 * the rotation, so the rotate methods only move up to three levels of nodes.
	 */
	private void eliminateSubTrees() {
		/* first: search the subtrees to change */
		ArrayList<AVLNodeRepresentation> toChange = new ArrayList<AVLNodeRepresentation>();

		// For a left rotation these are the root's left child and both children of the right
		// child; for a right rotation the mirror set.
		if (this.leftRotation) {
			AVLNodeRepresentation left = this.rotationRoot.getLeft();
			AVLNodeRepresentation right = this.rotationRoot.getRight();

			AVLNodeRepresentation rightLeft = right.getLeft();

			if (left != null
					&& (left.getLeft() != null || left.getRight() != null)) {
				toChange.add(left);
			}

			if (rightLeft != null
					&& (rightLeft.getLeft() != null || rightLeft.getRight() != null)) {
				toChange.add(rightLeft);
			}

			AVLNodeRepresentation rightRight = right.getRight();
			if (rightRight != null
					&& (rightRight.getLeft() != null || rightRight.getRight() != null)) {
				toChange.add(rightRight);
			}
		} else {
			AVLNodeRepresentation right = this.rotationRoot.getRight();
			AVLNodeRepresentation left = this.rotationRoot.getLeft();

			AVLNodeRepresentation leftRight = left.getRight();

			if (right != null
					&& (right.getLeft() != null || right.getRight() != null)) {
				toChange.add(right);
			}

			if (leftRight != null
					&& (leftRight.getLeft() != null || leftRight.getRight() != null)) {
				toChange.add(leftRight);
			}

			AVLNodeRepresentation leftLeft = left.getLeft();
			if (leftLeft != null
					&& (leftLeft.getLeft() != null || leftLeft.getRight() != null)) {
				toChange.add(leftLeft);
			}
		}

		// About 40 steps of 0.0245 take the alpha from 1 to about 0.02, close to invisible.
		float alphaChange = (float) 0.0245;
		// At speed 1 this is 25 ms per step, so the loop below runs 40 times over about one
		// second.
		long timeStep = (long) (1000 * this.view.getSpeedFactor() / 40);

		// The whole subtree is set to its root's alpha minus one step, so nodes below the root
		// follow the root's value.
		for (long i = 0; i < (int) (1000 * this.view.getSpeedFactor()); i += timeStep) {
			for (AVLNodeRepresentation tmp : toChange) {
				this.changeAlphaValue(tmp, tmp.getAlpha() - alphaChange);
			}

			this.view.initPaths();
			this.view.repaint();

			try {
				Thread.sleep((long) timeStep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		for (AVLNodeRepresentation tmp : toChange) {
			// The collapsed subtree root is turned into a single node of this type and made fully
			// visible again.
			tmp.setType(1);

			tmp.setAlpha(1.0f);

			// remove the whole subtree
			this.removeSubTree(tmp.getLeft());
			// Removing the descendants from the drawn list and cutting the links below keeps them
			// from being drawn or moved during the rotation.
			this.removeSubTree(tmp.getRight());

			tmp.setLeft(null);
			tmp.setRight(null);
		}

		this.view.initPaths();
		this.view.repaint();
	}

	/**
	 * Adds the offset to the x coordinate of every node in the subtree; y is not changed.
	 */
	private void transposeSubTree(AVLNodeRepresentation node, double offset) {
		if (node == null)
			return;

		node.setxCoord(node.getxCoord() + offset);

		this.transposeSubTree(node.getLeft(), offset);
		this.transposeSubTree(node.getRight(), offset);
	}

	/**
	 * Post-order removal from the drawn list, children before their parent.
	 */
	private void removeSubTree(AVLNodeRepresentation root) {
		if (root == null)
			return;

		removeSubTree(root.getLeft());
		removeSubTree(root.getRight());

		this.nodes.remove(root);
	}

	/**
	 * Raises the alpha of each listed subtree from 0 in the same roughly 40 steps used for fading
	 * out, then sets it to 1.
	 */
	private void fadeInSubTrees(ArrayList<AVLNodeRepresentation> list) {
		float alphaChange = (float) 0.0245;
		long timeStep = (long) (1000 * this.view.getSpeedFactor() / 40);

		for (long i = 0; i < (int) (1000 * this.view.getSpeedFactor()); i += timeStep) {
			for (AVLNodeRepresentation node : list) {
				// Subtrees already at full alpha are skipped so the value does not pass 1.
				if (node.getAlpha() < 1.0f) {
					this.changeAlphaValue(node, node.getAlpha() + alphaChange);
				}
			}

			this.view.repaint();

			try {
				Thread.sleep(timeStep);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// After 40 steps the alpha is only about 0.98, so each subtree is set to exactly 1 at the
		// end.
		for (AVLNodeRepresentation node : list) {
			this.changeAlphaValue(node, 1.0f);
		}
	}
}
