/*
 * Checks the node layout that AVLTreeBuilder.calculateTreeRepresentation produces for trees
 * rebuilt from two space-separated key lists: the first is sorted (in-order) and the second gives
 * the shape in pre-order. Most tests build the expected AVLNodeRepresentation list by hand. Leaves
 * come first so that each parent can take its children in the constructor; setParent calls then
 * add the upward links, and the nodes are added in ascending key order. Each test then requires
 * equal list sizes and a true compareToOtherNode at every index, so the builder must return its
 * nodes in that same order. The last test instead reduces the output to key@column text through a
 * small helper and compares whole strings.
 */
package avl.tests;

import avl.model.AVLTree;
import avl.view.AVLNodeRepresentation;
import avl.view.AVLTreeBuilder;

import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Test;

/**
 * Each test makes its own builder and tree, so no state carries between tests and they may run in
 * any order.
 */
public class AVLTreeBuilderTest {
    /**
     * Expects no nodes at all for a tree constructed with null. The expected list is empty, so
     * only the size check can fail and the loop body never runs. calculateTreeRepresentation must
     * still return a list rather than null, because toTest.size() would otherwise throw
     * NullPointerException.
     */
    @Test
    public void drawEmptyTree(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        // This is the only tree in the file not made with buildTreeFromOrder.
        AVLTree tree = new AVLTree(null);
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        // assertTrue on the size comparison carries no message, so a failure reports neither
        // count. The check runs before the loop so that toTest.get(i) cannot run past the end of a
        // shorter result.
        Assert.assertTrue(test.size() == toTest.size());
        // The lists are paired by index, so a correct set of nodes in a different order still
        // fails; the builder's output order is part of what is tested.
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * This is the smallest non-empty case: the single key 1 serves as both the in-order and the
     * pre-order list, and the builder must return exactly one node.
     */
    @Test
    public void drawOnlyRoot(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1", "1");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        // In every expected node of this file the first, fourth and sixth arguments are 0. The
        // second holds the column offsets traced in the comments below, 0 for every root. The
        // third is the row, 0 at the root and one more per level down, and the fifth is the key.
        // The last three are the left child, the right child and the parent, and all three are
        // null for a lone root.
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, 0, 0, 0, 1, 0, null, null, null);
        
        test.add(n1);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Pre-order 2 1 3 makes 2 the root, with 1 on its left and 3 on its right. This is the
     * smallest tree with two children, and it sets the spacing that the larger tests build on.
     */
    @Test
    public void drawCompleteBinaryTree1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3", "2 1 3");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        // The two children sit one column either side of the root, at -1 and 1 on row 1; the
        // root's 0 is their midpoint, (-1 + 1) / 2.
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -1, 1, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, 1, 1, 0, 3, 0, null, null, null);
        // n1 and n3 fill the seventh and eighth arguments, left then right, so the expected root
        // links to both children before the parent links are added below.
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, 0, 0, 0, 2, 0, n1, n3, null);
        // setParent supplies the upward link that the ninth constructor argument left null; a
        // parent cannot be handed to a child that has to exist before the parent does.
        n1.setParent(n2);
        n3.setParent(n2);
        
        // Nodes go in by ascending key, which is the in-order sequence the builder's list is
        // compared against; the construction order above does not affect this.
        test.add(n1);
        test.add(n2);
        test.add(n3);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Seven keys give a complete tree two levels deep. Leaves are expected at -3, -1, 1 and 3, two
     * columns apart; the row-1 nodes 2 and 6 at -2 and 2; and the root 4 at 0. So every key k is
     * expected at k - 4.
     */
    @Test
    public void drawCompleteBinaryTree2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7", "4 2 1 3 6 5 7");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        // The row-2 leaves come first. Each pair of siblings straddles its parent by one column,
        // as 1 at -3 and 3 at -1 do around 2 at -2.
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -3, 2, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -1, 2, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 1, 2, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, 3, 2, 0, 7, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -2, 1, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 2, 1, 0, 6, 0, n5, n7, null);
        // Root 4 at 0 is the midpoint of its children at -2 and 2, two columns from each.
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, 0, 0, 0, 4, 0, n2, n6, null);
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n6);
        n7.setParent(n6);
        n2.setParent(n4);
        n6.setParent(n4);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Fifteen keys form a complete tree three levels deep, and each key k is expected at k - 8, so
     * consecutive keys are one column apart. Leaves run from -7 to 7 on row 3, nodes 2, 6, 10 and
     * 14 sit at -6, -2, 2 and 6, nodes 4 and 12 at -4 and 4, and the root 8 at 0. Every inner node
     * is the midpoint of its two children; for example, 12 at 4 lies between 10 at 2 and 14 at 6.
     */
    @Test
    public void drawCompleteBinaryTree3(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15", "8 4 2 1 3 6 5 7 12 10 9 11 14 13 15");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -7, 3, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -5, 3, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -3, 3, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -1, 3, 0, 7, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 1, 3, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 3, 3, 0, 11, 0, null, null, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 5, 3, 0, 13, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 7, 3, 0, 15, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -6, 2, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -2, 2, 0, 6, 0, n5, n7, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 2, 2, 0, 10, 0, n9, n11, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 6, 2, 0, 14, 0, n13, n15, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -4, 1, 0, 4, 0, n2, n6, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 4, 1, 0, 12, 0, n10, n14, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n4, n12, null);
        // There are fourteen setParent calls, one for every node except the root 8, whose parent
        // stays null.
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n6);
        n7.setParent(n6);
        n9.setParent(n10);
        n11.setParent(n10);
        n13.setParent(n14);
        n15.setParent(n14);
        n2.setParent(n4);
        n6.setParent(n4);
        n10.setParent(n12);
        n14.setParent(n12);
        n4.setParent(n8);
        n12.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Pre-order 2 1 gives a root with only a left child. The child 1 is expected one column left
     * of its parent, at -1 on row 1, while the root is still expected at 0 rather than over its
     * single child.
     */
    @Test
    public void drawFibonacciTree1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2", "2 1");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -1, 1, 0, 1, 0, null, null, null);
        // The null eighth argument records that 2 has no right child.
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, 0, 0, 0, 2, 0, n1, null, null);
        n1.setParent(n2);
        
        test.add(n1);
        test.add(n2);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Pre-order 3 2 1 4 makes 3 the root, with 2 as its left child, 1 as the lone left child of 2,
     * and 4 as the root's right child. The left side reaches one row deeper, through 1 on row 2.
     * Every key k is expected at k - 3: 1 at -2, 2 at -1 and 4 at 1.
     */
    @Test
    public void drawFibonacciTree2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4", "3 2 1 4");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        // Key 1 is the deepest node, on row 2, and sits one column left of its parent 2, the same
        // single-child offset as in drawFibonacciTree1.
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -2, 2, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -1, 1, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, 1, 1, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, 0, 0, 0, 3, 0, n2, n4, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 5 has left child 3, whose children are 2 and 4, with 1 under 2; its right child 7 has
     * only a left child, 6. Each key k is expected at k - 5, from 1 at -4 to 7 at 2, so here too
     * consecutive keys are one column apart.
     */
    @Test
    public void drawFibonacciTree3(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7", "5 3 2 1 4 7 6");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -4, 3, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -3, 2, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -1, 2, 0, 4, 0, null, null, null);
        // 6 is a lone left child like 1, so it sits one column left of its parent 7: at 1, against
        // 7 at 2.
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 1, 2, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -2, 1, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, 2, 1, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 0, 0, 0, 5, 0, n3, n7, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n3.setParent(n5);
        n7.setParent(n5);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Twelve keys hang under root 8. The deepest node, 1, is on row 4, while the right subtree of
     * 11 reaches only row 3, through 9. Every key k is again expected at k - 8, so 1 is at -7 and
     * 12 at 4. The same key lists and shape reappear as the left half of drawCombinedFib4Fib4 and
     * drawCombinedFib4Com3, moved six columns left.
     */
    @Test
    public void drawFibonacciTree4(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12", "8 5 3 2 1 4 7 6 11 10 9 12");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -7, 4, 0, 1, 0, null, null, null);
        // n2 at -6 has only the left child n1 at -7, and n3 at -5 is the midpoint of n2 at -6 and
        // n4 at -4.
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -6, 3, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -4, 3, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -2, 3, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 1, 3, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -5, 2, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -1, 2, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 2, 2, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 4, 2, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -3, 1, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 3, 1, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n5, n11, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n9.setParent(n10);
        n3.setParent(n5);
        n7.setParent(n5);
        n10.setParent(n11);
        n12.setParent(n11);
        n5.setParent(n8);
        n11.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Twenty keys hang under root 13, with 1 on row 5 as the deepest node. Each key k is expected
     * at k - 13, from 1 at -12 to 20 at 7. Even with single-child nodes 2, 7, 10, 15 and 20 spread
     * over several rows, the columns still rise by exactly one per key.
     */
    @Test
    public void drawFibonacciTree5(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20", "13 8 5 3 2 1 4 7 6 11 10 9 12 18 16 15 14 17 20 19");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -12, 5, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -11, 4, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -9, 4, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -7, 4, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -4, 4, 0, 9, 0, null, null, null);
        // 14 is a left leaf on row 4 in the right half, one column right of the root's column at
        // 1, under its parent 15 at 2.
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 1, 4, 0, 14, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -10, 3, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -6, 3, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, -3, 3, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, -1, 3, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 2, 3, 0, 15, 0, n14, null, null);
        AVLNodeRepresentation n17 = new AVLNodeRepresentation(0, 4, 3, 0, 17, 0, null, null, null);
        AVLNodeRepresentation n19 = new AVLNodeRepresentation(0, 6, 3, 0, 19, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -8, 2, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, -2, 2, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n16 = new AVLNodeRepresentation(0, 3, 2, 0, 16, 0, n15, n17, null);
        AVLNodeRepresentation n20 = new AVLNodeRepresentation(0, 7, 2, 0, 20, 0, n19, null, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, -5, 1, 0, 8, 0, n5, n11, null);
        AVLNodeRepresentation n18 = new AVLNodeRepresentation(0, 5, 1, 0, 18, 0, n16, n20, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 0, 0, 0, 13, 0, n8, n18, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n9.setParent(n10);
        n14.setParent(n15);
        n3.setParent(n5);
        n7.setParent(n5);
        n10.setParent(n11);
        n12.setParent(n11);
        n15.setParent(n16);
        n17.setParent(n16);
        n19.setParent(n20);
        n5.setParent(n8);
        n11.setParent(n8);
        n16.setParent(n18);
        n20.setParent(n18);
        n8.setParent(n13);
        n18.setParent(n13);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        test.add(n16);
        test.add(n17);
        test.add(n18);
        test.add(n19);
        test.add(n20);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 3 has a lone-left-child chain, 2 then 1, on its left and a lone-right-child chain, 4
     * then 5, on its right. The columns are symmetric: 1 at -2, 2 at -1, 4 at 1 and 5 at 2, with
     * each lone child one column outward from its parent.
     */
    @Test
    public void drawCombinedFib1Fib1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5", "3 2 1 4 5");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -2, 2, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 2, 2, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -1, 1, 0, 2, 0, n1, null, null);
        // 4 has a null left child and n5 as its right child, the mirror of n2 above.
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, 1, 1, 0, 4, 0, null, n5, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, 0, 0, 0, 3, 0, n2, n4, null);
        n1.setParent(n2);
        n5.setParent(n4);
        n2.setParent(n3);
        n4.setParent(n3);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 5 joins two copies of the drawFibonacciTree2 shape. The left half keeps that test's
     * offsets moved two columns left: 1, 2, 3 and 4 at -4, -3, -2 and -1. The right half, keys 6
     * to 9, keeps them moved two columns right: 0, 1, 2 and 3. Keys no longer map to one column
     * each, because 5 and 6 both have column 0, on rows 0 and 3. The closest same-row pair across
     * the root is 4 at -1 and 7 at 1, on row 2.
     */
    @Test
    public void drawCombinedFib2Fib2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9", "5 3 2 1 4 8 7 6 9");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -4, 3, 0, 1, 0, null, null, null);
        // 6 is on row 3, directly below the root's column; 1 is the only other node on that row,
        // four columns to its left.
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 0, 3, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -3, 2, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -1, 2, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, 1, 2, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 3, 2, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -2, 1, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 2, 1, 0, 8, 0, n7, n9, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 0, 0, 0, 5, 0, n3, n8, null);
        n1.setParent(n2);
        n6.setParent(n7);
        n2.setParent(n3);
        n4.setParent(n3);
        n7.setParent(n8);
        n9.setParent(n8);
        n3.setParent(n5);
        n8.setParent(n5);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 8 joins two drawFibonacciTree3 shapes, each moved three columns. Keys 1 to 7 keep that
     * test's offsets minus 3 (1 at -7, 7 at -1), and keys 9 to 15 keep them plus 3 (9 at -1, 15 at
     * 5), which puts their roots 5 and 13 at -3 and 3. Row 3 is evenly filled at -6, -4, -2, 0, 2
     * and 4. On row 2, node 7 at -1 and node 11 at 1 are two columns apart.
     */
    @Test
    public void drawCombinedFib3Fib3(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15", "8 5 3 2 1 4 7 6 13 11 10 9 12 15 14");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -7, 4, 0, 1, 0, null, null, null);
        // 9 on row 4 shares column -1 with 7 on row 2; only the row tells them apart.
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -1, 4, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -6, 3, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -4, 3, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -2, 3, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 0, 3, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 2, 3, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 4, 3, 0, 14, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -5, 2, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -1, 2, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 1, 2, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 5, 2, 0, 15, 0, n14, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -3, 1, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 3, 1, 0, 13, 0, n11, n15, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n5, n13, null);
        n1.setParent(n2);
        n9.setParent(n10);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n10.setParent(n11);
        n12.setParent(n11);
        n14.setParent(n15);
        n3.setParent(n5);
        n7.setParent(n5);
        n11.setParent(n13);
        n15.setParent(n13);
        n5.setParent(n8);
        n13.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 13 joins two copies of drawFibonacciTree4, each moved six columns. Keys 1 to 12 keep
     * that test's offsets minus 6 (1 at -13, 12 at -2). Keys 14 to 25, the same shape with every
     * key raised by 13, keep them plus 6 (14 at -1, 25 at 10). The root's children 8 and 21 are
     * therefore at -6 and 6. On row 3 the nearest pair across the root is 12 at -2 and 16 at 1.
     */
    @Test
    public void drawCombinedFib4Fib4(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25", "13 8 5 3 2 1 4 7 6 11 10 9 12 21 18 16 15 14 17 20 19 24 23 22 25");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -13, 5, 0, 1, 0, null, null, null);
        // 14 is on row 5 at -1, just left of the root's column. Together with 1 it forms the
        // deepest row, which both halves reach at the same depth.
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, -1, 5, 0, 14, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -12, 4, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -10, 4, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -8, 4, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -5, 4, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 0, 4, 0, 15, 0, n14, null, null);
        AVLNodeRepresentation n17 = new AVLNodeRepresentation(0, 2, 4, 0, 17, 0, null, null, null);
        AVLNodeRepresentation n19 = new AVLNodeRepresentation(0, 4, 4, 0, 19, 0, null, null, null);
        AVLNodeRepresentation n22 = new AVLNodeRepresentation(0, 7, 4, 0, 22, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -11, 3, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -7, 3, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, -4, 3, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, -2, 3, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n16 = new AVLNodeRepresentation(0, 1, 3, 0, 16, 0, n15, n17, null);
        AVLNodeRepresentation n20 = new AVLNodeRepresentation(0, 5, 3, 0, 20, 0, n19, null, null);
        AVLNodeRepresentation n23 = new AVLNodeRepresentation(0, 8, 3, 0, 23, 0, n22, null, null);
        AVLNodeRepresentation n25 = new AVLNodeRepresentation(0, 10, 3, 0, 25, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -9, 2, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, -3, 2, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n18 = new AVLNodeRepresentation(0, 3, 2, 0, 18, 0, n16, n20, null);
        AVLNodeRepresentation n24 = new AVLNodeRepresentation(0, 9, 2, 0, 24, 0, n23, n25, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, -6, 1, 0, 8, 0, n5, n11, null);
        AVLNodeRepresentation n21 = new AVLNodeRepresentation(0, 6, 1, 0, 21, 0, n18, n24, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 0, 0, 0, 13, 0, n8, n21, null);
        n1.setParent(n2);
        n14.setParent(n15);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n9.setParent(n10);
        n15.setParent(n16);
        n17.setParent(n16);
        n19.setParent(n20);
        n22.setParent(n23);
        n3.setParent(n5);
        n7.setParent(n5);
        n10.setParent(n11);
        n12.setParent(n11);
        n16.setParent(n18);
        n20.setParent(n18);
        n23.setParent(n24);
        n25.setParent(n24);
        n5.setParent(n8);
        n11.setParent(n8);
        n18.setParent(n21);
        n24.setParent(n21);
        n8.setParent(n13);
        n21.setParent(n13);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        test.add(n16);
        test.add(n17);
        test.add(n18);
        test.add(n19);
        test.add(n20);
        test.add(n21);
        test.add(n22);
        test.add(n23);
        test.add(n24);
        test.add(n25);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 4 has the three-node tree of drawCompleteBinaryTree1 on its left, moved one column left
     * (1, 2 and 3 at -2, -1 and 0), and the single leaf 5 on its right at 1. Node 3, on row 2,
     * falls in the root's own column.
     */
    @Test
    public void drawCombinedCom1Fib0(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5", "4 2 1 3 5");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -2, 2, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, 0, 2, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -1, 1, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 1, 1, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, 0, 0, 0, 4, 0, n2, n5, null);
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n4);
        n2.setParent(n4);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * The left half is the same as in drawCombinedCom1Fib0. The right child 5 now has a lone right
     * child, 6, placed one column outward at 2 on row 2, two columns right of 3 at 0 on that row.
     */
    @Test
    public void drawCombinedCom1Fib1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6", "4 2 1 3 5 6");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -2, 2, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 2, 2, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, 0, 2, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -1, 1, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 1, 1, 0, 5, 0, null, n6, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, 0, 0, 0, 4, 0, n2, n5, null);
        n1.setParent(n2);
        n6.setParent(n5);
        n3.setParent(n2);
        n5.setParent(n4);
        n2.setParent(n4);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 8 has drawCompleteBinaryTree2's seven-node tree on its left, moved two columns left (1
     * at -5 to 7 at 1). On its right, 9 sits at 2 with a lone right child, 10, at 3. The right
     * half is far shallower than the left, yet the root's children still sit symmetrically at -2
     * and 2. On row 2 the nearest pair across the root is 6 at 0 and 10 at 3.
     */
    @Test
    public void drawCombinedCom2Fib1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10", "8 4 2 1 3 6 5 7 9 10");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -5, 3, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -3, 3, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -1, 3, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, 1, 3, 0, 7, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -4, 2, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 0, 2, 0, 6, 0, n5, n7, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 3, 2, 0, 10, 0, null, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -2, 1, 0, 4, 0, n2, n6, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 2, 1, 0, 9, 0, null, n10, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n4, n9, null);
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n6);
        n7.setParent(n6);
        n2.setParent(n4);
        n6.setParent(n4);
        n10.setParent(n9);
        n4.setParent(n8);
        n9.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 5 has drawFibonacciTree2's shape on its left, moved two columns left (1 at -4 to 4 at
     * -1). On its right is drawCompleteBinaryTree1's shape with keys 6 to 8, moved two columns
     * right (6, 7 and 8 at 1, 2 and 3). Row 2 holds 2, 4, 6 and 8 at -3, -1, 1 and 3, two columns
     * apart.
     */
    @Test
    public void drawCombinedFib2Com1(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8", "5 3 2 1 4 7 6 8");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -4, 3, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -3, 2, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -1, 2, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, 1, 2, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 3, 2, 0, 8, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -2, 1, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, 2, 1, 0, 7, 0, n6, n8, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, 0, 0, 0, 5, 0, n3, n7, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n8.setParent(n7);
        n3.setParent(n5);
        n7.setParent(n5);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 8 joins drawCompleteBinaryTree2's shape, keys 1 to 7 moved four columns left (1 at -7
     * to 7 at -1). It also joins drawFibonacciTree2's shape with keys raised by 8, keys 9 to 12
     * moved four columns right (9 at 2 to 12 at 5). The root's children are therefore 4 at -4 and
     * 11 at 4. On row 3 the nearest pair across the root is 7 at -1 and 9 at 2.
     */
    @Test
    public void drawCombinedCom2Fib2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12", "8 4 2 1 3 6 5 7 11 10 9 12");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -7, 3, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -5, 3, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -3, 3, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -1, 3, 0, 7, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 2, 3, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -6, 2, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -2, 2, 0, 6, 0, n5, n7, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 3, 2, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 5, 2, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -4, 1, 0, 4, 0, n2, n6, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 4, 1, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n4, n11, null);
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n6);
        n7.setParent(n6);
        n9.setParent(n10);
        n2.setParent(n4);
        n6.setParent(n4);
        n10.setParent(n11);
        n12.setParent(n11);
        n4.setParent(n8);
        n11.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 16 joins the fifteen-node tree of drawCompleteBinaryTree3, moved five columns left (1
     * at -12 to 15 at 2). It also joins drawFibonacciTree2's shape with keys raised by 16, keys 17
     * to 20 moved five columns right (17 at 3 to 20 at 6). The left half is a row deeper. On row 3
     * the nearest pair across the root is 14 at 1 and 17 at 3, while the left half's row-4 leaves
     * reach 15 at 2, right of the root's column.
     */
    @Test
    public void drawCombinedCom3Fib2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20", "16 8 4 2 1 3 6 5 7 12 10 9 11 14 13 15 19 18 17 20");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -12, 4, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -10, 4, 0, 3, 0, null, null, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -8, 4, 0, 5, 0, null, null, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -6, 4, 0, 7, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -4, 4, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, -2, 4, 0, 11, 0, null, null, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 0, 4, 0, 13, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 2, 4, 0, 15, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -11, 3, 0, 2, 0, n1, n3, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -7, 3, 0, 6, 0, n5, n7, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, -3, 3, 0, 10, 0, n9, n11, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 1, 3, 0, 14, 0, n13, n15, null);
        AVLNodeRepresentation n17 = new AVLNodeRepresentation(0, 3, 3, 0, 17, 0, null, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -9, 2, 0, 4, 0, n2, n6, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, -1, 2, 0, 12, 0, n10, n14, null);
        AVLNodeRepresentation n18 = new AVLNodeRepresentation(0, 4, 2, 0, 18, 0, n17, null, null);
        AVLNodeRepresentation n20 = new AVLNodeRepresentation(0, 6, 2, 0, 20, 0, null, null, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, -5, 1, 0, 8, 0, n4, n12, null);
        AVLNodeRepresentation n19 = new AVLNodeRepresentation(0, 5, 1, 0, 19, 0, n18, n20, null);
        AVLNodeRepresentation n16 = new AVLNodeRepresentation(0, 0, 0, 0, 16, 0, n8, n19, null);
        n1.setParent(n2);
        n3.setParent(n2);
        n5.setParent(n6);
        n7.setParent(n6);
        n9.setParent(n10);
        n11.setParent(n10);
        n13.setParent(n14);
        n15.setParent(n14);
        n2.setParent(n4);
        n6.setParent(n4);
        n10.setParent(n12);
        n14.setParent(n12);
        n17.setParent(n18);
        n4.setParent(n8);
        n12.setParent(n8);
        n18.setParent(n19);
        n20.setParent(n19);
        n8.setParent(n16);
        n19.setParent(n16);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        test.add(n16);
        test.add(n17);
        test.add(n18);
        test.add(n19);
        test.add(n20);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 8 joins drawFibonacciTree3's shape, moved three columns left (1 at -7 to 7 at -1). It
     * also joins drawCompleteBinaryTree2's shape with keys raised by 8, keys 9 to 15 moved three
     * columns right (9 at 0 to 15 at 6). Row 3 holds seven nodes, from 2 at -6 to 15 at 6, two
     * columns apart throughout, with 9 in the root's column.
     */
    @Test
    public void drawCombinedFib3Com2(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15", "8 5 3 2 1 4 7 6 12 10 9 11 14 13 15");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -7, 4, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -6, 3, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -4, 3, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -2, 3, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, 0, 3, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 2, 3, 0, 11, 0, null, null, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 4, 3, 0, 13, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 6, 3, 0, 15, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -5, 2, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -1, 2, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, 1, 2, 0, 10, 0, n9, n11, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 5, 2, 0, 14, 0, n13, n15, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -3, 1, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 3, 1, 0, 12, 0, n10, n14, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n5, n12, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n9.setParent(n10);
        n11.setParent(n10);
        n13.setParent(n14);
        n15.setParent(n14);
        n3.setParent(n5);
        n7.setParent(n5);
        n10.setParent(n12);
        n14.setParent(n12);
        n5.setParent(n8);
        n12.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 8 joins drawFibonacciTree3's shape, moved five columns left (1 at -9 to 7 at -3). It
     * also joins drawCompleteBinaryTree3's shape with keys raised by 8, keys 9 to 23 moved five
     * columns right (9 at -2 to 23 at 12). The right half's leftmost nodes extend past the root's
     * column, with 9 at -2 and 10 at -1. On row 4, 9 is seven columns right of 1, the left half's
     * only node on that row.
     */
    @Test
    public void drawCombinedFib3Com3(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23", "8 5 3 2 1 4 7 6 16 12 10 9 11 14 13 15 20 18 17 19 22 21 23");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -9, 4, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -2, 4, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, 0, 4, 0, 11, 0, null, null, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 2, 4, 0, 13, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 4, 4, 0, 15, 0, null, null, null);
        AVLNodeRepresentation n17 = new AVLNodeRepresentation(0, 6, 4, 0, 17, 0, null, null, null);
        AVLNodeRepresentation n19 = new AVLNodeRepresentation(0, 8, 4, 0, 19, 0, null, null, null);
        AVLNodeRepresentation n21 = new AVLNodeRepresentation(0, 10, 4, 0, 21, 0, null, null, null);
        AVLNodeRepresentation n23 = new AVLNodeRepresentation(0, 12, 4, 0, 23, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -8, 3, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -6, 3, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -4, 3, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, -1, 3, 0, 10, 0, n9, n11, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, 3, 3, 0, 14, 0, n13, n15, null);
        AVLNodeRepresentation n18 = new AVLNodeRepresentation(0, 7, 3, 0, 18, 0, n17, n19, null);
        AVLNodeRepresentation n22 = new AVLNodeRepresentation(0, 11, 3, 0, 22, 0, n21, n23, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -7, 2, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -3, 2, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, 1, 2, 0, 12, 0, n10, n14, null);
        AVLNodeRepresentation n20 = new AVLNodeRepresentation(0, 9, 2, 0, 20, 0, n18, n22, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -5, 1, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n16 = new AVLNodeRepresentation(0, 5, 1, 0, 16, 0, n12, n20, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, 0, 0, 0, 8, 0, n5, n16, null);
        n1.setParent(n2);
        n9.setParent(n10);
        n11.setParent(n10);
        n13.setParent(n14);
        n15.setParent(n14);
        n17.setParent(n18);
        n19.setParent(n18);
        n21.setParent(n22);
        n23.setParent(n22);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n10.setParent(n12);
        n14.setParent(n12);
        n18.setParent(n20);
        n22.setParent(n20);
        n3.setParent(n5);
        n7.setParent(n5);
        n12.setParent(n16);
        n20.setParent(n16);
        n5.setParent(n8);
        n16.setParent(n8);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        test.add(n16);
        test.add(n17);
        test.add(n18);
        test.add(n19);
        test.add(n20);
        test.add(n21);
        test.add(n22);
        test.add(n23);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /**
     * Root 13 joins drawFibonacciTree4's shape, moved six columns left (1 at -13 to 12 at -2). It
     * also joins drawCompleteBinaryTree3's shape with keys raised by 13, keys 14 to 28 moved six
     * columns right (14 at -1 to 28 at 13). The left half reaches row 5 through 1, and the right
     * half reaches row 4. On row 3, 12 at -2 and 15 at 0 are two columns apart across the root.
     */
    @Test
    public void drawCombinedFib4Com3(){
        AVLTreeBuilder builder = new AVLTreeBuilder();
        AVLTree tree = AVLTree.buildTreeFromOrder("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28", "13 8 5 3 2 1 4 7 6 11 10 9 12 21 17 15 14 16 19 18 20 25 23 22 24 27 26 28");
        ArrayList<AVLNodeRepresentation> toTest = builder.calculateTreeRepresentation(tree);
        
        ArrayList<AVLNodeRepresentation> test = new ArrayList<>();
        
        AVLNodeRepresentation n1 = new AVLNodeRepresentation(0, -13, 5, 0, 1, 0, null, null, null);
        AVLNodeRepresentation n2 = new AVLNodeRepresentation(0, -12, 4, 0, 2, 0, n1, null, null);
        AVLNodeRepresentation n4 = new AVLNodeRepresentation(0, -10, 4, 0, 4, 0, null, null, null);
        AVLNodeRepresentation n6 = new AVLNodeRepresentation(0, -8, 4, 0, 6, 0, null, null, null);
        AVLNodeRepresentation n9 = new AVLNodeRepresentation(0, -5, 4, 0, 9, 0, null, null, null);
        AVLNodeRepresentation n14 = new AVLNodeRepresentation(0, -1, 4, 0, 14, 0, null, null, null);
        AVLNodeRepresentation n16 = new AVLNodeRepresentation(0, 1, 4, 0, 16, 0, null, null, null);
        AVLNodeRepresentation n18 = new AVLNodeRepresentation(0, 3, 4, 0, 18, 0, null, null, null);
        AVLNodeRepresentation n20 = new AVLNodeRepresentation(0, 5, 4, 0, 20, 0, null, null, null);
        AVLNodeRepresentation n22 = new AVLNodeRepresentation(0, 7, 4, 0, 22, 0, null, null, null);
        AVLNodeRepresentation n24 = new AVLNodeRepresentation(0, 9, 4, 0, 24, 0, null, null, null);
        AVLNodeRepresentation n26 = new AVLNodeRepresentation(0, 11, 4, 0, 26, 0, null, null, null);
        AVLNodeRepresentation n28 = new AVLNodeRepresentation(0, 13, 4, 0, 28, 0, null, null, null);
        AVLNodeRepresentation n3 = new AVLNodeRepresentation(0, -11, 3, 0, 3, 0, n2, n4, null);
        AVLNodeRepresentation n7 = new AVLNodeRepresentation(0, -7, 3, 0, 7, 0, n6, null, null);
        AVLNodeRepresentation n10 = new AVLNodeRepresentation(0, -4, 3, 0, 10, 0, n9, null, null);
        AVLNodeRepresentation n12 = new AVLNodeRepresentation(0, -2, 3, 0, 12, 0, null, null, null);
        AVLNodeRepresentation n15 = new AVLNodeRepresentation(0, 0, 3, 0, 15, 0, n14, n16, null);
        AVLNodeRepresentation n19 = new AVLNodeRepresentation(0, 4, 3, 0, 19, 0, n18, n20, null);
        AVLNodeRepresentation n23 = new AVLNodeRepresentation(0, 8, 3, 0, 23, 0, n22, n24, null);
        AVLNodeRepresentation n27 = new AVLNodeRepresentation(0, 12, 3, 0, 27, 0, n26, n28, null);
        AVLNodeRepresentation n5 = new AVLNodeRepresentation(0, -9, 2, 0, 5, 0, n3, n7, null);
        AVLNodeRepresentation n11 = new AVLNodeRepresentation(0, -3, 2, 0, 11, 0, n10, n12, null);
        AVLNodeRepresentation n17 = new AVLNodeRepresentation(0, 2, 2, 0, 17, 0, n15, n19, null);
        AVLNodeRepresentation n25 = new AVLNodeRepresentation(0, 10, 2, 0, 25, 0, n23, n27, null);
        AVLNodeRepresentation n8 = new AVLNodeRepresentation(0, -6, 1, 0, 8, 0, n5, n11, null);
        AVLNodeRepresentation n21 = new AVLNodeRepresentation(0, 6, 1, 0, 21, 0,  n17, n25, null);
        AVLNodeRepresentation n13 = new AVLNodeRepresentation(0, 0, 0, 0, 13, 0, n8, n21, null);
        n1.setParent(n2);
        n2.setParent(n3);
        n4.setParent(n3);
        n6.setParent(n7);
        n9.setParent(n10);
        n14.setParent(n15);
        n16.setParent(n15);
        n18.setParent(n19);
        n20.setParent(n19);
        n22.setParent(n23);
        n24.setParent(n23);
        n26.setParent(n27);
        n28.setParent(n27);
        n3.setParent(n5);
        n7.setParent(n5);
        n10.setParent(n11);
        n12.setParent(n11);
        n15.setParent(n17);
        n19.setParent(n17);
        n23.setParent(n25);
        n27.setParent(n25);
        n5.setParent(n8);
        n11.setParent(n8);
        n17.setParent(n21);
        n25.setParent(n21);
        n8.setParent(n13);
        n21.setParent(n13);
        
        test.add(n1);
        test.add(n2);
        test.add(n3);
        test.add(n4);
        test.add(n5);
        test.add(n6);
        test.add(n7);
        test.add(n8);
        test.add(n9);
        test.add(n10);
        test.add(n11);
        test.add(n12);
        test.add(n13);
        test.add(n14);
        test.add(n15);
        test.add(n16);
        test.add(n17);
        test.add(n18);
        test.add(n19);
        test.add(n20);
        test.add(n21);
        test.add(n22);
        test.add(n23);
        test.add(n24);
        test.add(n25);
        test.add(n26);
        test.add(n27);
        test.add(n28);
        
        Assert.assertTrue(test.size() == toTest.size());
        for (int i=0; i < test.size(); i++) {
            Assert.assertTrue(test.get(i).compareToOtherNode(toTest.get(i)));
        }
    }
    
    /** Each node as "key@column" in the builder's in-order list. */
    private static String columns(String inOrder, String preOrder) {
        // The helper collects one entry per returned node in the list's own order, so an expected
        // string fixes both the columns and the order of the builder's output.
        StringBuilder columns = new StringBuilder();
        // Each call creates its own builder and tree from the two key lists, so the checks that
        // use this helper share no state. The (int) cast truncates toward zero, so a coordinate
        // with a fractional part would print as its integer part, and only whole columns are
        // compared.
        for (AVLNodeRepresentation n : new AVLTreeBuilder().calculateTreeRepresentation(AVLTree.buildTreeFromOrder(inOrder, preOrder)))
            columns.append(n.getValue()).append('@').append((int) n.getxCoord()).append(' ');
        // Every entry is followed by a space, so a non-empty result always ends in one; that is
        // why each expected string in drawTreesWhoseContoursNeedThreads ends with a space.
        return columns.toString();
    }
    
    /**
     * This test checks three trees through the columns helper, comparing keys and whole columns
     * only, not rows or links. In the first, 5 sits at -3 between its children 1 at -4 and 6 at
     * -2, and 6's lone right child 9 is one column further right, at -1. In the second, the chain
     * 2, 3, 7 steps one column right per row (-2, -1, 0), so 7 lands in the root's column. In the
     * third, 10 at -3 is the midpoint of 4 at -4 and 11 at -2, and 22, on row 4, sits in the
     * root's column 0.
     */
    @Test
    public void drawTreesWhoseContoursNeedThreads(){
        // Drawn right after deleting 11 from "5 1 10 24 6 12 30 26 -24 9 11 18 17 21 -18 25 28",
        // before the rotation at 17. The right side of 17 is deeper, so 12 is threaded to 21, and
        // the root keeps 9 and 21 on row 3 two columns apart.
        Assert.assertEquals("1@-4 5@-3 6@-2 9@-1 10@0 12@2 17@3 21@2 25@3 26@4 28@5 30@6 ",
                columns("1 5 6 9 10 12 17 21 25 26 28 30", "10 5 1 6 9 17 12 26 21 25 30 28"));
        // An insertion before its rotation at 2. The thread from 13 leads right, to 22 below 30.
        Assert.assertEquals("2@-2 3@-1 7@0 11@0 13@1 19@2 22@2 30@3 ",
                columns("2 3 7 11 13 19 22 30", "11 2 3 7 19 13 30 22"));
        // The left side of 10 is deeper, so 12 is threaded to 9 at the distance between the two.
        Assert.assertEquals("1@-5 4@-4 8@-3 9@-2 10@-3 11@-2 12@-1 13@0 22@0 23@1 24@2 27@3 29@4 ",
                columns("1 4 8 9 10 11 12 13 22 23 24 27 29", "13 10 4 1 8 9 11 12 27 24 23 22 29"));
    }
}
