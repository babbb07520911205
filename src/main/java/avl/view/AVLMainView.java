/*
 * Swing panel that draws an AVL tree as circles joined by lines over a light grid, and replays
 * tree operations that the model pushes through update(Observable, AVLTreeOperation). Each
 * operation code goes to a handler that recolours nodes, asks the tree builder for a new layout,
 * and then either runs a visualization object or applies the final colours directly and sets the
 * operation's animation flag to true. The node list and the path list are shared state: paths are
 * derived from nodes by initPaths, and each handler that replaces the node list rebuilds the paths
 * before repainting. Width and height come from resize and show events and feed both the grid and
 * the node geometry. The Export button renders the panel into a PNG with the grid and buttons
 * hidden.
 */
package avl.view;

import avl.model.AVLNode;
import avl.model.operations.AVLTreeOperation;
import avl.model.operations.DeleteNodeOperation;
import avl.model.operations.InsertNodeOperation;
import avl.model.operations.MarkNodeOperation;
import avl.model.operations.RedrawTreeOperation;
import avl.model.operations.RotationOperation;
import avl.view.visualizations.MarkNodeVisualization;
import avl.view.visualizations.RotationVisualization;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EtchedBorder;

/**
 * Listens to the model, to its own two buttons, and to its own size changes, which it registers
 * for in the constructor.
 */
public class AVLMainView extends JPanel implements ModelObserver, ActionListener, ComponentListener {

	private static final long serialVersionUID = 1L;

	/**
	 * The grid step is GRID / 5 in integer arithmetic, so 33 / 5 gives lines every 6 pixels.
	 */
	public static final int GRID = 33;  // Constant for grid pixel size
	/**
	 * Used for the offsets of the value and balance labels around each circle.
	 */
	public static final double NODESIZE = 25;	// Constant for node diameter

	/**
	 * Set only by componentResized and componentShown, so it stays 0 until the panel is first
	 * shown or resized, and the grid loops draw nothing before that.
	 */
	private int width;
	private int height;
	
	/**
	 * Scales the blocking pauses in insertNode (500 ms) and deleteNode (1000 ms); a factor of 2.0
	 * makes the insert pause 1000 ms.
	 */
	private double speedFactor;			// Animation speed multiplier

	/**
	 * List order matters: paintComponent labels each node with its index plus one, and insertNode
	 * pairs old nodes with new positions by this order.
	 */
	private ArrayList<AVLNodeRepresentation> nodes;		// The displayed nodes
	private ArrayList<Path> paths;		// The displayed paths

	private JButton exportButton;		// Export button to save displayed tree in PNG file
	/**
	 * Turns a model tree into a list of node representations with coordinates; every handler
	 * except markNode uses it.
	 */
	private AVLTreeBuilder treeBuilder;	

	/**
	 * False only while an export is being rendered.
	 */
	private boolean drawGrid;

	private AVLDescriptionView descriptionView;		// Representation of the descriptiontable
	private JToggleButton descButton;

	public AVLMainView() {
		super();

		this.addComponentListener(this);

		// Set border of the MainView
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// With no layout manager, the setBounds calls below are the final positions of the child
		// components.
		this.setLayout(null);

		// Set panel visible
		this.setVisible(true);


		exportButton = new JButton("Export");
		exportButton.setToolTipText("Darstellung in Bilddatei speichern");
		exportButton.setBounds(5, 5, 70, 20);
		exportButton.addActionListener(this);
		
		// Starts selected because the legend starts visible; actionPerformed keeps the label and
		// the visibility in step.
		descButton = new JToggleButton("Legende ausblenden", true);
		descButton.setBounds(5, 30, 150, 20);
		descButton.addActionListener(this);

		descriptionView = new AVLDescriptionView();
		descriptionView.setBounds(5, 40, 170, 230);
		descriptionView.setVisible(true);

		this.add(exportButton);
		this.add(descButton);
		this.add(descriptionView);

		// initNodes must run first, because initPaths iterates the node list; with the empty list
		// the path list starts empty.
		this.initNodes();
		this.initPaths();

		// draw grid
		this.drawGrid = true;

		// Set speed multiplier
		this.speedFactor = 1;
	}

	private void initNodes() {
		this.treeBuilder = new AVLTreeBuilder();
		this.nodes = new ArrayList<AVLNodeRepresentation>();
	}


	// Build paths from the nodes
	public void initPaths() {
		// A fresh list is built on every call, so any endpoint coordinates set through changePath
		// are lost. Each node adds one path to its left child and then one to its right child,
		// when present.
		this.paths = new ArrayList<Path>();
		for (AVLNodeRepresentation node : this.nodes) {
			if (node instanceof AVLNodeRepresentation) {	    		
				if (node.getLeft() != null) {
					this.paths.add(new Path(node, node.getLeft()));
				}
				if (node.getRight() != null) {	            
					this.paths.add(new Path(node, node.getRight()));
				}
			}
		}
	}

	/**
	 * Changes only the first path whose parent and child match, then stops; if none matches,
	 * nothing changes. The stored coordinates are used by the Path getters only while they are
	 * greater than 0, so passing 0 or a negative value makes that end follow the node's shape
	 * again.
	 */
	public void changePath(AVLNodeRepresentation parent, AVLNodeRepresentation child, double x, double y, boolean source) { // source = true -> change start
		for (int i = 0; i < this.paths.size(); i++) {
			if (this.paths.get(i).from.equals(parent) && this.paths.get(i).to.equals(child)) {
				if (source) {
					this.paths.get(i).fromX = x;
					this.paths.get(i).fromY = y;
				} else {
					this.paths.get(i).toX = x;
					this.paths.get(i).toY = y;
				}
				break;
			}
		}
	}
	
	@Override
	protected void paintComponent(java.awt.Graphics g) {
		// Drawing order is grid, then paths, then nodes, so the circles cover the ends of the
		// lines.
		Graphics2D g2 = (Graphics2D) g;
		super.paintComponent(g2);
		AlphaComposite std = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f);
		this.setBackground(Color.WHITE);
		
		if (this.drawGrid) {
			g2.setColor(new Color(225, 225, 255));
			
			// Vertical lines
			for (int i = 0; i < this.width; i += GRID / 5) {
				// Every line is shifted 12 pixels, so with a 6-pixel step the vertical lines fall
				// at x = 12, 18, 24 and so on.
				g2.drawLine(i + 12, 0, i + 12, this.height);
			}
			
			// Horizontal lines
			for (int i = 0; i < this.height; i += GRID / 5) {
				g2.drawLine(0, i + 12, this.width, i + 12);
			}			
		}

		// Draw paths
		for (Path path : this.paths) {

			try {
				// A path takes its transparency from its parent node. AlphaComposite.getInstance
				// throws IllegalArgumentException for an alpha outside 0 to 1; the catch only logs
				// it, and the line is then drawn with the opaque composite restored after the
				// previous path.
				AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, path.from.getAlpha());
				g2.setComposite(ac);
			} catch (Exception e) {
				System.out.println("Wrong Alpha!! " + path.from.getAlpha());
			}

			g2.setColor(Color.BLACK);
			g2.drawLine((int) path.fromX(), (int) path.fromY(), (int) path.toX(), (int) path.toY());
			g2.setComposite(std);
		}
		g2.setComposite(std);

		// Draw nodes
		for (AVLNodeRepresentation avlNode : this.nodes) {
			// if node is no nodeSurface
			if (avlNode.getType() == 0) {
				// Applied on every repaint, so a critical node that is not a rotation root shows
				// red even if a handler set other colours. rotate sets the rotation-root flag to
				// exempt a node from this.
				if (avlNode.isCriticalNode() && !avlNode.isRotationRoot()) {
					avlNode.setFillColor(Color.RED);
					avlNode.setBalanceFontColor(Color.RED);
					avlNode.setFontColor(Color.WHITE);
				}

				try {
					AlphaComposite ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, avlNode.getAlpha());
					g2.setComposite(ac);
				} catch (Exception e) {
					System.out.println("Wrong Alpha!! " + avlNode.getAlpha());
				}

				// Type 0 nodes are expected to return an Ellipse2D.Double for the current width;
				// the other branch expects a Path2D.Double.
				Ellipse2D.Double toDraw = (Ellipse2D.Double) avlNode.getGraphicRepresentation(this.width);

				g2.setColor(avlNode.getFillColor());
				g2.fill(toDraw);
				g2.setColor(Color.BLACK);
				g2.setFont(avlNode.getFont());
				// The position label sits 15 pixels left of the circle's bounding box, about level
				// with its middle.
				g2.drawString("" + (nodes.indexOf(avlNode) + 1), (float) toDraw.x - 15, (float) (toDraw.y + NODESIZE / 2 + 3));
				g2.setColor(avlNode.getFontColor());

				// Centres the value horizontally by subtracting half its measured width in the
				// node's font; the +5 roughly centres it vertically.
				int stringWidth = g2.getFontMetrics().stringWidth("" + avlNode.getValue());
				g2.drawString(avlNode.getValue() + "", (float) (toDraw.getCenterX() - stringWidth / 2.0), (float) toDraw.getCenterY() + 5);
				g2.setColor(avlNode.getBalanceFontColor());		    
				g2.setFont(avlNode.getBalanceFont());
				// The balance goes under the circle: from the centre down half a node (12.5) plus
				// 12 pixels.
				g2.drawString(avlNode.getBalance() + "", (float) toDraw.getCenterX() - 3, (float) (toDraw.getCenterY() + NODESIZE / 2 + 12));
				g2.setColor(avlNode.getBorderColor());
				g2.draw(toDraw);
				g2.setComposite(std);
			} else {	    
				// if NodeSurface
				Path2D.Double toDraw = (Path2D.Double) avlNode.getGraphicRepresentation(this.width);

				// Surfaces are drawn with no per-node alpha, always white with a black outline.
				g2.setColor(Color.WHITE);
				g2.fill(toDraw);
				g2.setColor(Color.BLACK);
				g2.draw(toDraw);
			}
		}
	}

	/*
	 * Draw a marked node 
	 */
	private void markNode(MarkNodeOperation op) {
		// Expects a displayed node whose value equals this key; toMark is dereferenced below
		// without a null check.
		AVLNode mark = op.getNode();
		AVLNodeRepresentation toMark = null;

		// Draw all nodes with default colors
		for (AVLNodeRepresentation node : this.nodes) {
			// Resets every node to the default look, keeping a red balance only where the balance
			// is +2 or -2, so at most the marked node stands out after this step.
			node.setBorderColor(Color.BLACK);
			node.setFillColor(Color.WHITE);
			node.setFontColor(Color.BLACK);

			// Balance of +-2 -> red
			if (Math.abs(node.getBalance()) == 2) {
				node.setBalanceFontColor(Color.RED);
			} else {
				node.setBalanceFontColor(Color.BLACK);
			}

			node.setBalanceFont(new Font("SansSerif", Font.PLAIN, 12));

			// Remember the node to mark
			if (node.getValue() == mark.getKey()) {
				toMark = node;

				// Critical node
				if (op.getNodeType() == 1) {
					toMark.setCriticalNode(true);
				}
			}
		}
		this.repaint();

		// Parallel lists, one entry per node to mark, in the form MarkNodeVisualization takes;
		// entry i of each colour list belongs to nodes.get(i).
		ArrayList<AVLNodeRepresentation> nodes = new ArrayList<>();
		ArrayList<Color> borderColors = new ArrayList<>();
		ArrayList<Color> fillColors = new ArrayList<>();
		ArrayList<Color> fontColors = new ArrayList<>();
		ArrayList<Color> balanceFontColors = new ArrayList<>();
		ArrayList<Font> balanceFonts = new ArrayList<>();

		nodes.add(toMark);
		borderColors.add(Color.BLACK);

		// Choose node colors depending on the node type
		if (op.getNodeType() == 1) {
			fillColors.add(Color.RED);
			balanceFontColors.add(Color.RED);
			fontColors.add(Color.WHITE);
		} else if (op.getNodeType() == 3) {
			fillColors.add(Color.YELLOW);
			fontColors.add(Color.BLACK);
			balanceFontColors.add(Color.BLACK);
		} else {
			fillColors.add(Color.BLUE);
			balanceFontColors.add(Color.BLACK);
			fontColors.add(Color.WHITE);
		}

		// Balance font with default font
		balanceFonts.add(toMark.getBalanceFont());

		// The displayed balance is taken from the model node before colouring, so the mark shows
		// the updated balance.
		toMark.setBalance(mark.getBalance());

		// Without animation
		if (!op.getAnimation()) {
			// Set node parameters depending on the node type
			for (int i = 0; i < this.nodes.size(); i++) {
				AVLNodeRepresentation node = this.nodes.get(i);
				if (nodes.contains(node)) {
					node.setBorderColor(borderColors.get(nodes.indexOf(node)));
					node.setFillColor(fillColors.get(nodes.indexOf(node)));
					node.setFontColor(fontColors.get(nodes.indexOf(node)));
					node.setBalanceFontColor(balanceFontColors.get(nodes.indexOf(node)));
					node.setBalanceFont(balanceFonts.get(nodes.indexOf(node)));
				}
			}

			// Redraw paths
			this.initPaths();

			this.repaint();
			// The flag is left true after a direct, unanimated run.
			op.setAnimation(true);
		} else {
			MarkNodeVisualization vis = new MarkNodeVisualization(this, nodes, borderColors, fillColors, 
					fontColors, balanceFontColors, balanceFonts);
			// run() is called directly, so this handler returns only after it does.
			vis.run();
		}
	}

	/*
	 * Draw a new inserted node at the corresponding position
	 */
	private void insertNode(InsertNodeOperation op) {
		AVLNode insert = op.getNode();

		// Calculate the new tree
		ArrayList<AVLNodeRepresentation> newNodes = this.treeBuilder.calculateTreeRepresentation(op.getNewTree());
		// Points to the next old node to move. Old nodes are matched to new positions by order,
		// skipping the inserted key: with old values [5, 10] and new [5, 7, 10] after inserting 7,
		// old node 0 takes the position of 5, 7 is skipped, and old node 1 takes the position of
		// 10. This assumes the builder keeps the old nodes in the same relative order.
		int index = 0;

		// Move the old nodes to their positions in the new tree
		for (int i = 0; i < newNodes.size(); i++) {
			AVLNodeRepresentation tmp = newNodes.get(i);
			if (tmp.getValue() != insert.getKey()) {
				AVLNodeRepresentation node = this.nodes.get(index);
				node.setxCoord(tmp.getxCoord());
				node.setyCoord(tmp.getyCoord());
				node.setBorderColor(Color.BLACK);
				node.setFillColor(Color.WHITE);
				node.setFontColor(Color.BLACK);
				node.setBalanceFontColor(Color.BLACK);
				node.setBalanceFont(new Font("SansSerif", Font.PLAIN, 12));
				index++;
			}
		}

		// Rebuild paths
		this.initPaths();

		// Draw tree
		this.repaint();

		// Wait till all nodes are on the right position
		try {
			// Blocks the calling thread; with a speed factor of 0.5 the pause is 250 ms.
			Thread.sleep((long) (500 * this.getSpeedFactor()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Set tree to the new tree -> draw tree
		this.nodes = newNodes;

		// Rebuild paths
		this.initPaths();

		// Get the inserted node
		AVLNodeRepresentation newNode = null;
		// Expects the new layout to contain the inserted key; newNode is used without a null check
		// in both branches.
		for (AVLNodeRepresentation node : this.nodes) {
			if (node.getValue() == insert.getKey()) {
				newNode = node;
				break;
			}
		}

		// Set color of newNode or draw with animation
		if (op.getAnimation()) {
			ArrayList<AVLNodeRepresentation> nodes = new ArrayList<>();
			ArrayList<Color> borderColors = new ArrayList<>();
			ArrayList<Color> fillColors = new ArrayList<>();
			ArrayList<Color> fontColors = new ArrayList<>();
			ArrayList<Color> balanceFontColors = new ArrayList<>();
			ArrayList<Font> balanceFonts = new ArrayList<>();

			nodes.add(newNode);
			borderColors.add(Color.BLACK);
			// The new node is marked orange in both branches, with black text.
			fillColors.add(new Color(255, 100, 0));
			fontColors.add(Color.BLACK);
			balanceFontColors.add(Color.BLACK);
			balanceFonts.add(newNode.getBalanceFont());

			MarkNodeVisualization vis = new MarkNodeVisualization(this, nodes, borderColors, fillColors,
					fontColors, balanceFontColors, balanceFonts);
			vis.run();
		} else {
			newNode.setBorderColor(Color.BLACK);
			newNode.setFillColor(new Color(255, 100, 0));
			newNode.setFontColor(Color.BLACK);
			newNode.setBalanceFontColor(Color.BLACK);
			op.setAnimation(true);
			this.repaint();
		}
	}

	/*
	 * Delete a node from the tree and redraw the tree
	 */
	private void deleteNode(DeleteNodeOperation op) {
		AVLNode removed = op.getNode();
		// May be null; the second node is then not marked.
		AVLNode symmetricPredecessor = op.getSymmetricPredecessor();
		AVLNodeRepresentation node1 = null;
		AVLNodeRepresentation node2 = null;

		// Set default colors
		for (AVLNodeRepresentation node : this.nodes) {
			node.setBorderColor(Color.BLACK);
			node.setFillColor(Color.WHITE);
			node.setFontColor(Color.BLACK);
			node.setBalanceFontColor(Color.BLACK);
			node.setBalanceFont(new Font("SansSerif", Font.PLAIN, 12));
			if (node.getValue() == removed.getKey()) {
				node1 = node;
			}
			if (symmetricPredecessor != null) {
				if (node.getValue() == symmetricPredecessor.getKey()) {
					node2 = node;
				}
			}
		}

		// With animation
		if (op.getAnimation()) {
			ArrayList<AVLNodeRepresentation> nodes = new ArrayList<>();
			ArrayList<Color> borderColors = new ArrayList<>();
			ArrayList<Color> fillColors = new ArrayList<>();
			ArrayList<Color> fontColors = new ArrayList<>();
			ArrayList<Color> balanceFontColors = new ArrayList<>();
			ArrayList<Font> balanceFonts = new ArrayList<>();

			nodes.add(node1);
			borderColors.add(Color.BLACK);
			// The removed node is shown orange with white text and the predecessor green, in both
			// branches.
			fillColors.add(new Color(255, 100, 0));
			fontColors.add(Color.WHITE);
			balanceFontColors.add(Color.BLACK);
			balanceFonts.add(node1.getBalanceFont());

			if (node2 != null) {
				nodes.add(node2);
				borderColors.add(Color.BLACK);
				fillColors.add(Color.GREEN);
				fontColors.add(Color.WHITE);
				balanceFontColors.add(Color.BLACK);
				balanceFonts.add(node2.getBalanceFont());
			}

			MarkNodeVisualization vis = new MarkNodeVisualization(this, nodes, borderColors, fillColors,
					fontColors, balanceFontColors, balanceFonts);
			vis.run();
			try {
				// Holds the marked state on screen before the new layout replaces it.
				Thread.sleep((long) (1000 * this.getSpeedFactor()));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			ArrayList<AVLNodeRepresentation> newNodes = this.treeBuilder.calculateTreeRepresentation(op.getNewTree());

			// Set tree to new tree
			this.nodes = newNodes;
			this.initPaths();

			// Redraw tree
			this.repaint();
		} else {
			// Set colors for node1 and node2 and exit
			node1.setBorderColor(Color.BLACK);
			node1.setFillColor(new Color(255, 100, 0));
			node1.setBalanceFontColor(Color.BLACK);
			node1.setFontColor(Color.WHITE);

			if (node2 != null) {
				node2.setBorderColor(Color.BLACK);
				node2.setFillColor(Color.GREEN);
				node2.setFontColor(Color.WHITE);
				node2.setBalanceFontColor(Color.BLACK);
			}

			op.setAnimation(true);
			this.initPaths();
			this.repaint();
		}
	}

	/*
	 * Rotation in the tree at the corresponding position
	 */
	private void rotate(RotationOperation op) {
		AVLNode rotation = op.getNode();

		// Calculate the new tree
		ArrayList<AVLNodeRepresentation> newNodes = this.treeBuilder.calculateTreeRepresentation(op.getNewTree());
		AVLNodeRepresentation rotationRoot = null;

		// The rotation-root flag exempts this node from the red critical colouring in
		// paintComponent.
		for (AVLNodeRepresentation node : this.nodes) {
			if (node.getValue() == rotation.getKey()) {
				rotationRoot = node;
				rotationRoot.setRotationRoot(true);

				// If it is a double rotation mark the current critical node
				if (op.isFirstPart()) {
					// Expects the rotation root to have a parent in the first step of a double
					// rotation; that parent is then painted red as the critical node.
					rotationRoot.getParent().setCriticalNode(true);
				}
			}
		}

		AVLNodeRepresentation rotationRootNew = null;
		// The same key located in the new layout, the target the animation moves toward.
		for (AVLNodeRepresentation node : newNodes) {
			if (node.getValue() == rotation.getKey()) {
				rotationRootNew = node;
			}
		}

		if (op.getAnimation()) {
			RotationVisualization vis = new RotationVisualization(op.isLeftRotation(), rotationRoot, 
					rotationRootNew, this.nodes, newNodes, this);
			vis.run();

			// Rebuild paths
			this.nodes = newNodes;
			this.initPaths();

			// Redraw tree
			this.repaint();
		} else {
			rotationRoot.setFillColor(Color.MAGENTA);
			rotationRoot.setBalanceFontColor(Color.RED);
			rotationRoot.setFontColor(Color.WHITE);
			AVLNodeRepresentation rotationChild = null;
			// The child that moves up is the right child in a left rotation and the left child in
			// a right rotation; it must exist, as it is used without a null check.
			if (op.isLeftRotation()) {
				rotationChild = rotationRoot.getRight();
			} else {
				rotationChild = rotationRoot.getLeft();
			}
			rotationChild.setFillColor(Color.CYAN);
			this.repaint();
			// As in the other unanimated branches, the node list is kept and the flag is set to
			// true.
			op.setAnimation(true);
		}
	}

	/*
	 * Draw tree to the given operation
	 */
	private void redrawTree(RedrawTreeOperation op) {
		// Draw new Tree
		ArrayList<AVLNodeRepresentation> newNodes = this.treeBuilder.calculateTreeRepresentation(op.getTree());

		// Keep the colors of marked nodes
		if (op.isInterimStep()) {		    

			// For an interim step, each node not filled white passes its fill, border, value and
			// balance colours to the new node with the same value. Fonts and the critical and
			// rotation-root flags are not carried over.
			for (AVLNodeRepresentation node : this.nodes) {
				if (!node.getFillColor().equals(Color.WHITE)) {
					for (AVLNodeRepresentation tmp : newNodes) {
						if (tmp.getValue() == node.getValue()) {
							tmp.setFillColor(node.getFillColor());
							tmp.setBorderColor(node.getBorderColor());
							tmp.setBalanceFontColor(node.getBalanceFontColor());
							tmp.setFontColor(node.getFontColor());
						}
					}
				}
			}
		}

		this.nodes = newNodes;
		this.initPaths();
		this.repaint();
	}

	/**
	 * Does not rebuild the paths; callers must call initPaths afterwards or the lines keep
	 * pointing at the old nodes.
	 */
	public void setNodes(ArrayList<AVLNodeRepresentation> nodes) {
		this.nodes = nodes;
	}

	/*
	 * Definition of a path with start and endnode 
	 */
	private class Path {
		public AVLNodeRepresentation from;
		public AVLNodeRepresentation to;

		/**
		 * -1 means unset; the getters ignore any value that is not greater than 0 and compute the
		 * point from the node's shape.
		 */
		public double fromX = -1;
		public double fromY = -1;
		public double toX = -1;
		public double toY = -1;

		public Path (AVLNodeRepresentation from, AVLNodeRepresentation to) {
			this.from = from;
			this.to = to;
		}

		public double fromX() {
			if (fromX > 0) {
				return fromX;
			}

			// The parent end always assumes a circle, as only type 0 nodes are given children in
			// initPaths' input.
			return ((Ellipse2D.Double) from.getGraphicRepresentation(width)).getCenterX();
		}

		public double fromY() {
			if (fromY > 0) {
				return fromY;
			}
			return ((Ellipse2D.Double) from.getGraphicRepresentation(width)).getCenterY();
		}

		public double toX() {
			if (toX > 0) {
				return toX;
			}
			
			if (to.getType() == 0) {
				return ((Ellipse2D.Double) to.getGraphicRepresentation(width)).getCenterX();
			} else {
				// For a surface, the end is the current point of its Path2D, which is the last
				// point added to that shape.
				return ((Path2D.Double) to.getGraphicRepresentation(width)).getCurrentPoint().getX();
			}
		}

		public double toY() {
			if (toY > 0) {
				return toY;
			}
					
			if (to.getType() == 0) {
				return ((Ellipse2D.Double) to.getGraphicRepresentation(width)).getCenterY();
			} else {
				return ((Path2D.Double) to.getGraphicRepresentation(width)).getCurrentPoint().getY();
			}
		}
	}

	/**
	 * Returns the size stored from component events instead of the live bounds, so it is 0 until
	 * the first resize or show event.
	 */
	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public double getSpeedFactor() {
		return speedFactor;
	}

	public void setSpeedFactor(double speedFactor) {
		this.speedFactor = speedFactor;
	}

	/*
	 * Updates the view depending on the given operation
	 */
	@Override
	public void update(Observable o, AVLTreeOperation op) {
		// Codes 0, 1, 2, 4 and 5 are handled; any other code, such as 3, is ignored. Each cast
		// depends on the code matching the operation's class.
		switch (op.getOperationType()) {
		case 0:
			this.redrawTree((RedrawTreeOperation) op);
			break;
		case 1:
			this.markNode((MarkNodeOperation) op);
			break;
		case 2:
			this.insertNode((InsertNodeOperation) op);
			break;
		case 4:
			this.deleteNode((DeleteNodeOperation) op);
			break;
		case 5:
			this.rotate((RotationOperation) op);
			break;
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Only the typed overload above reacts; plain Observable notifications are ignored.
		return;
	}

	/*
	 * Distinguish between export button or show/hide description table button
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Any source other than the export button is treated as the legend toggle.
		if (event.getSource().equals(this.exportButton)) {		    
			this.exportButton.setVisible(false);
			this.descButton.setVisible(false);

			this.drawGrid = false; // Do not draw grid on export

			// Sized from getSize(), which reads the real bounds rather than the overridden
			// getWidth.
			BufferedImage bi = new BufferedImage(this.getSize().width, this.getSize().height, BufferedImage.TYPE_INT_ARGB);

			Graphics g = bi.createGraphics();
			// Hidden children are skipped by paint, so the buttons are left out of the image,
			// while the legend is drawn if it is visible.
			this.paint(g);
			try {
				// Written to the working directory, named by the current time in milliseconds; a
				// failure only shows a dialog, and the grid and buttons are restored either way.
				ImageIO.write(bi, "png", new File("AVLTree_"+ new Date().getTime()+".png"));
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Export fehlgeschlagen: " + e.getMessage());
			}
			g.dispose();

			this.drawGrid = true;

			this.exportButton.setVisible(true);
			this.descButton.setVisible(true);
		} else {
			// The label names the next action: hide while the legend is shown, show while it is
			// hidden.
			boolean selected = this.descButton.isSelected();

			if (selected) {
				descButton.setText("Legende ausblenden");
			} else {
				descButton.setText("Legende einblenden");
			}

			this.descriptionView.setVisible(selected);
		}
	}

	@Override
	public void componentHidden(ComponentEvent event) {
		return;
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		return;
	}

	/*
	 * Stores the new size of the mainView
	 */
	@Override
	public void componentResized(ComponentEvent event) {
		// The stored width is passed to each node's geometry at the next paint.
		Rectangle r = event.getComponent().getBounds();
		this.width = r.width;
		this.height = r.height;

		this.repaint();
	}

	/*
	 * Stores the size of the mainView when it is shown
	 */
	@Override
	public void componentShown(ComponentEvent event) {
		// Same as a resize, so the first show also sets the size before any painting uses it.
		Rectangle r = event.getComponent().getBounds();
		this.width = r.width;
		this.height = r.height;

		this.repaint();
	}    
}
