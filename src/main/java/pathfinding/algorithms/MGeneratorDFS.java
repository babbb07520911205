package pathfinding.algorithms;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Stack;

import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * Carves a maze by randomised depth-first search with an explicit stack. Each carve or backtrack
 * records two steps: first the wall between the cells, then the cell itself.
 */
public class MGeneratorDFS extends GAlgorithm {

    private enum CellType {
        BORDER, WALL, PATH
    }

    /**
     * graphHistory holds, per step, every open point so far; currentCellHistory holds the
     * highlighted point for that step.
     */
    private List<Point[]> graphHistory;
    private List<Point> currentCellHistory;
    private int width;
    private int height;


    /**
     * Creates a maze generator for the passed size.
     *
     * @param graph  Graph the maze is drawn into.
     * @param width  Width of the maze, must be odd.
     * @param height Height of the maze, must be odd.
     */
    public MGeneratorDFS(GGraph graph, int width, int height) {
        super(graph);
        // Odd sizes put rooms on odd indices and the border on 0 and size-1, e.g. width 7 gives
        // rooms at x 1, 3, 5 and border at 0 and 6.
        if (width % 2 == 0 || height % 2 == 0)
            throw new IllegalArgumentException("Width and Height must be odd numbers!");
        this.width = width;
        this.height = height;
    }

    /**
     * Generates the graph points of every step.
     *
     * @return Amount of steps taken to create the maze graph.
     */
    @Override
    public int calculate() {
        resetSteps();
        Random rnd = new Random();
        currentCellHistory = new ArrayList<>();
        graphHistory = new ArrayList<>();
        Stack<Cell> stack = new Stack<>();
        Cell[][] maze = new Cell[height][width];
        initMaze(maze);

        // Bottom-left room; height-2 is odd because height is odd. The maze is indexed [y][x],
        // while Point takes (x, y).
        Cell currentCell = maze[height - 2][1];       // first cell
        currentCell.visited = true;
        stack.push(currentCell);
        Point startPoint = new Point(1, height - 2); // needed for graphs for setGraphToStep
        graphHistory.add(new Point[]{startPoint});               // first step of graph points
        currentCellHistory.add(startPoint);                     // first cell
        Cell lastPopCell = null;

        while (stack.size() > 0) {          // algorithm runs as long as the stack has elements
            List<Cell> neighbours = getPossibleNeighbours(currentCell, maze);
            if (neighbours.size() > 0) {    // a random neighbour is chosen if it exists
                int rndneighbour = rnd.nextInt(neighbours.size());
                Cell nextCell = neighbours.get(rndneighbour);

                nextCell.visited = true;
                // defines wall position between current and next cell
                int wallX = currentCell.x, wallY = currentCell.y;
                if (currentCell.x != nextCell.x) {
                    // Rooms are two apart, so the wall lies one below the larger coordinate, e.g.
                    // x 3 and 5 give a wall at x 4.
                    wallX = Math.max(currentCell.x, nextCell.x) - 1;
                }
                if (currentCell.y != nextCell.y) {
                    wallY = Math.max(currentCell.y, nextCell.y) - 1;
                }

                // adds wall point and next cell to graphHistory
                List<Point> newEntry = new ArrayList<>(Arrays.asList(graphHistory.get(graphHistory.size() - 1)));
                newEntry.add(new Point(wallX, wallY));
                graphHistory.add(newEntry.toArray(new Point[newEntry.size()]));
                currentCellHistory.add(new Point(wallX, wallY));
                newEntry.add(new Point(nextCell.x, nextCell.y));
                graphHistory.add(newEntry.toArray(new Point[newEntry.size()]));
                currentCellHistory.add(new Point(nextCell.x, nextCell.y));

                // the current cell is pushed onto the stack again if it was reached by popping the stack
                if (lastPopCell == currentCell) {
                    stack.push(currentCell);
                }
                currentCell = nextCell;
                stack.push(nextCell);

            } else {                                        // do this when there are no unvisited neighbour cells
                // defines wall position between current cell and popped cell
                Point oldCell = new Point(currentCell.x, currentCell.y);
                // The top of the stack is usually the current cell itself, pushed when it was
                // reached, so a second pop is needed to get the cell to return to.
                currentCell = stack.pop();
                if (currentCell.x == oldCell.x && currentCell.y == oldCell.y) {
                    if (stack.isEmpty())
                        break;
                    currentCell = stack.pop();
                }

                int wallX = currentCell.x, wallY = currentCell.y;
                if (currentCell.x != oldCell.x) {
                    wallX = Math.max(currentCell.x, oldCell.x) - 1;
                }
                if (currentCell.y != oldCell.y) {
                    wallY = Math.max(currentCell.y, oldCell.y) - 1;
                }
                // repeats the last graph state and records the wall and the popped cell as current positions
                graphHistory.add(graphHistory.get(graphHistory.size() - 1));
                currentCellHistory.add(new Point(wallX, wallY));
                graphHistory.add(graphHistory.get(graphHistory.size() - 1));
                currentCellHistory.add(new Point(currentCell.x, currentCell.y));

                lastPopCell = currentCell;
            }

        }
        // Number of recorded rows, which is the number of replayable steps.
        return graphHistory.size();
    }


    /**
     * Returns all possible not visited neighbours for the given cell.
     *
     * @param cell Cell for which the neighbours should be gotten.
     * @param maze Complete current state of the maze.
     * @return List of neighbour cells. empty if no valid neighbours exist
     */
    private List<Cell> getPossibleNeighbours(Cell cell, Cell[][] maze) {
        if (cell.type != CellType.PATH)
            throw new IllegalArgumentException("Invalid Cell Type!");

        List<Cell> neighbours = new ArrayList<>();
        int x = cell.x;
        int y = cell.y;

        // checks every neighbour (if it is valid/exists) and adds it to neighbours if it's not visited yet
        if (y >= 3 && !maze[y - 2][x].visited)                  // top ; cond: (y>0) has to be fulfilled
            neighbours.add(maze[y - 2][x]);
        if (x <= width - 4 && !maze[y][x + 2].visited)          // right ; cond: (x<width-2) has to be fulfilled
            neighbours.add(maze[y][x + 2]);
        if (y <= height - 4 && !maze[y + 2][x].visited)         // bottom; cond: (y<height-2) has to be fulfilled
            neighbours.add(maze[y + 2][x]);
        if (x >= 3 && !maze[y][x - 2].visited)                  // left ; cond: (x>0) has to be fulfilled
            neighbours.add(maze[y][x - 2]);

        return neighbours;
    }

    /**
     * Initializes the maze as a 2D Cell array with the passed size.
     *
     * @param maze 2D cell array for the maze.
     */
    private void initMaze(Cell[][] maze) {
        for (int i = 0; i < width; i++)
            maze[0][i] = new Cell(i, 0, CellType.BORDER);

        for (int y = 1; y < height - 1; y++) {
            maze[y][0] = new Cell(0, y, CellType.BORDER);
            for (int x = 1; x < width - 1; x++) {
                if (y % 2 == 1 && x % 2 == 1)      // every second cell in both directions is always 'open'
                    maze[y][x] = new Cell(x, y, CellType.PATH);
                else
                    maze[y][x] = new Cell(x, y, CellType.WALL);
            }
            maze[y][width - 1] = new Cell(width - 1, y, CellType.BORDER);
        }

        for (int i = 0; i < width; i++)
            maze[height - 1][i] = new Cell(i, height - 1, CellType.BORDER);
    }

    private class Cell {
        public int x;
        public int y;
        public boolean visited = false;
        public CellType type;

        public Cell(int x, int y, CellType type) {
            this.x = x;
            this.y = y;
            this.type = type;
        }
    }

    /**
     * Rebuilds the whole graph from row step-1 and highlights that step's point, then advances
     * step past it.
     */
    @Override
    public void setGraphToStep(int step) {
        this.step = step;
        graph.clear();
        for (Point p : graphHistory.get(step - 1)) {
            GNode node = graph.addNode(p.x, p.y, 0);
            node.setColor(Color.white);
            graph.setMazeEdges(node, 1);
        }
        GNode node = graph.getNodeAt(currentCellHistory.get(step - 1).x, currentCellHistory.get(step - 1).y);
        node.setColor(Color.green);
        this.step++;
    }

    /**
     * Returns a list of all nodes that update their color.
     * @return List of nodes that update their color.
     */
    @Override
    public List<GNode> setGraphToNextStep() {
        // Works together with setGraphToStep, e.g. after setGraphToStep(3) step is 4; this call
        // raises it to 5, turns entry 2 white and entry 3 green.
        step++;
        List<GNode> nodesToUpdate = new ArrayList<>();

        // removes last currentNode and adds new currentNode
        if (step > 2) {
            int x = currentCellHistory.get(step - 3).x;
            int y = currentCellHistory.get(step - 3).y;

            // Removing and re-adding resets the node's colour and edges, and adds points that were
            // not in the graph before.
            graph.removeNodeAt(x, y);
            GNode node = graph.addNode(x, y, 0);
            graph.setMazeEdges(node, 1);
            node.setColor(Color.white);
            nodesToUpdate.add(node);
        }
        int x = currentCellHistory.get(step - 2).x;
        int y = currentCellHistory.get(step - 2).y;

        graph.removeNodeAt(x, y);
        GNode node = graph.addNode(x, y, 0);
        graph.setMazeEdges(node, 1);
        node.setColor(Color.green);
        nodesToUpdate.add(node);
        return nodesToUpdate;
    }

    @Override
    public List<List<String>> getTableFromStep(int step) {
        return null;
    }

    @Override
    public List<String> getTableHeader() {
        return null;
    }
}
