package pathfinding.algorithms;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * Frontier is a LinkedList kept sorted by distance, whose head is expanded next. Each expansion
 * records one table row and one list of nodes for the animation.
 */
public class Dijkstra extends GAlgorithm {
    /**
     * One entry per step: the chosen node as "(id,distance,predecessor)" and the frontier as one
     * string.
     */
    protected List<List<String>> totalSteps;
    /**
     * One entry per step: the chosen node first, then the frontier in sorted order.
     */
    protected List<List<GNode>> stepsList;
    /**
     * Path from the end node back to the start node, end first.
     */
    protected LinkedList<GNode> pfad;
    boolean isLaby;
    /**
     * Set when the end node is reached early in maze mode, to leave both loops.
     */
    boolean out;

    public Dijkstra(GGraph graph, boolean laby) {
        super(graph);
        isLaby = laby;
    }

    /**
     * Here step is the step shown (setGraphToStep stores it as given and setGraphToNextStep
     * raises it before drawing), so before the first step it is 0.
     */
    @Override
    public void resetSteps() {
        this.step = 0;
    }

    /**
     * Berechnet den kürzesten Pfad von Start zu End.
     *
     * @return Anzahl der Schritte, -1 wenn kein Weg existiert
     */
    @Override
    public int calculate() {
        resetSteps();
        totalSteps = new ArrayList<>();
        stepsList = new ArrayList<>();
        pfad = new LinkedList<>();
        out = false;

        GNode start = graph.getStartNode();
        start.setDistance(0);
        // The start is marked visited up front, so edges leading back to it are never relaxed.
        start.setVisited(true);

        LinkedList<GNode> randknotenList = new LinkedList<>();

        //Erster Startknoten wird in die Randknotenliste eingefügt
        randknotenList.add(start);

        //Solange die Randknotenliste nicht leer ist
        while (randknotenList.size() != 0) {

            //Der Knoten muss erledigt werden, der den kleinsten Wert der Randknotenliste hat.
            GNode aktuell = randknotenList.getFirst();

            //Nachfolgeknoten wird Bestimmt
            for (GEdge k : aktuell.getReachableEdges()) {
                GNode check = k.getDestination();
                //Bereits besuchte Knoten werden ignoriert
                if (!check.isVisited()) {
                    //Der Wert der neuen Strecke wird bestimmt.
                    int neueStrecke = aktuell.getDistance() + k.getWeight();
                    //Wenn der Wert der neuen Strecke kleiner ist als der aktuell im Knoten verzeichnete Wert
                    if (neueStrecke < check.getDistance()) {
                        check.setDistance(neueStrecke);
                        //Der Vorgänger wird gesetzt.
                        check.setShortestPredecessor(aktuell);
                        //Wenn der Knoten der End-Knoten ist, wird er nicht ind er Randknotenliste eingefügt (in einem Labyrinth ist dies nicht erforderlich, der kürzeste Weg um vom Start- zum End-Knoten zu kommen wurde bereits gefunden)
                        if (check.isEndNode() & isLaby) {
                            out = true;
                            break;
                        }
                        //Der Knoten wird an die Randknotenliste hinzugefügt.
                        if(randknotenList.contains(check)){
                            randknotenList.remove(check);
                        }
                        randknotenList.add(check);
                    }
                }
            }
            // Finding the end skips the row of the current node, unless that row would be the
            // only one (end beside the start); it is then recorded below before leaving.
            if (out && !stepsList.isEmpty()) {
                break;
            }
            //Knoten wird aus der Randknotenliste entfernt
            randknotenList.removeFirst();
            //als besucht markieren
            aktuell.setVisited(true);
            // Stable sort, so nodes with equal distance keep their insertion order.
            randknotenList.sort(Comparator.comparing(GNode::getDistance));
            addStepToTableList(aktuell, randknotenList);
            if (out) {
                break;
            }

        }
        // -1 when the end node never received a predecessor.
        if (graph.getEndNode().getShortestPredecessor() == null) {
            return -1;
        }
        calcPath();
        return totalSteps.size() + pfad.size();

    }

    /**
     * Methode zum Bestimmen des Pfades.
     */
    public void calcPath() {
        // Walks predecessors from the end node, so the start node is the last entry.
        pfad.clear();
        GNode route = graph.getEndNode();
        pfad.add(graph.getEndNode());
        while (route.getShortestPredecessor() != null) {
            pfad.add(route.getShortestPredecessor());
            route = route.getShortestPredecessor();
        }

    }

    /**
     * Zeichnet den Graphen zum jeweiligen Schritt.
     *
     * @param step Schritt
     */
    @Override
    public void setGraphToStep(int step) {
        // step counts from 1. Rows 0 to step-1 are coloured blue, with edges drawn from each row's
        // chosen node, and step is capped at the last row. Each step beyond the row count colours
        // one more path node green, starting at the end node.
        this.step = step;
        int myStep = step - 1;
        if (step >= stepsList.size()) {
            myStep = stepsList.size() - 1;
        }
        for (int i = 0; i <= myStep; i++) {
            List<GNode> steps = stepsList.get(i);
            for (GNode node : steps) {
                node.setColor(Color.blue);
                graph.setEdgeColor(steps.get(0), node, Color.blue);

            }
        }
        stepsList.get(myStep).get(0).setColor(Color.red);
        if (step >= stepsList.size()) {
            for (int i = 0; i < step - stepsList.size(); i++) {
                pfad.get(i).setColor(Color.green);
                if (!pfad.get(i).equals(graph.getEndNode())) {
                    // For i >= 1 this colours the edge from pfad[i], the predecessor of pfad[i-1],
                    // to pfad[i-1], the direction in which a directed edge exists.
                    graph.setEdgeColor(pfad.get(i - 1).getShortestPredecessor(), pfad.get(i - 1), Color.green);

                }
            }
        }
    }

    @Override
    public List<GNode> setGraphToNextStep() {
        // Colours only the nodes of the new row and returns them, so the caller can redraw just
        // those nodes.
        step++;
        int myStep = step - 1;
        if (step >= stepsList.size()) {
            myStep = stepsList.size() - 1;
        }
        List<GNode> coloredSteps = new ArrayList<>();


        List<GNode> steps = stepsList.get(myStep);
        for (GNode node : steps) {
            node.setColor(Color.blue);
            coloredSteps.add(node);
        }
        // As in setGraphToStep, only the chosen node of this row is red.
        if (myStep > 0) {
            stepsList.get(myStep - 1).get(0).setColor(Color.blue);
            coloredSteps.add(stepsList.get(myStep - 1).get(0));
        }
        steps.get(0).setColor(Color.red);


        if (step >= stepsList.size()) {
            // One more path node per step, as in setGraphToStep.
            for (int i = 0; i < step - stepsList.size(); i++) {
                pfad.get(i).setColor(Color.green);
                coloredSteps.add(pfad.get(i));
            }
            return coloredSteps;
        }
        return coloredSteps;
    }

    /**
     * Erstellt eine Tabelle als List zum entsprechenden step.
     *
     * @param step Schritt
     * @return Liste zu den jeweiligen Schritten bei denen Dijkstra Berechnung als Liste.
     */
    @Override
    public List<List<String>> getTableFromStep(int step) {
        List<List<String>> dataList = new ArrayList<>();
        // Steps beyond the recorded rows are capped, so the whole table is returned.
        if (step > totalSteps.size()){
            step = totalSteps.size();
        }
        for (int i = 0; i < step; i++) {
            dataList.add(totalSteps.get(i));
        }
        return dataList;
    }

    /**
     * Gibt die Beschriftung der Tabelle zurück.
     *
     * @return für Dijkstra Beschriftung der Tabelle zurück.
     */
    @Override
    public List<String> getTableHeader() {
        List<String> headerList = new ArrayList<>();
        headerList.add("Gewählt");
        headerList.add("Randknoten");
        return headerList;
    }

    /**
     * Fügt einen Schritt der Liste mit den jeweiligen Schritten hinzu.
     *
     * @param akutell        Der Knoten, welcher ausgewählr wird.
     * @param randknotenList Liste der Randknoten bestehend aus (ID, Distance, Pred).
     */
    public void addStepToTableList(GNode akutell, LinkedList<GNode> randknotenList) {
        List<String> steps = new ArrayList<>();
        List<GNode> newStep = new ArrayList<>();

        GNode aktuell = akutell;
        if (aktuell.getShortestPredecessor() == null) {
            //Startknoten ohne Vorgänger: eigene ID als Vorgänger
            newStep.add(aktuell);
            // The start node has no predecessor, so its own id is shown in that column.
            steps.add("(" + aktuell.getId() + "," + aktuell.getDistance() + "," + aktuell.getId() + ")");
        } else {
            newStep.add(aktuell);
            steps.add("(" + aktuell.getId() + "," + aktuell.getDistance() + "," + aktuell.getShortestPredecessor().getId() + ")");
        }
        StringBuilder builder = new StringBuilder();
        for (GNode node : randknotenList) {
            // The chosen node must stay at index 0; setGraphToStep colours edges from get(0) and
            // marks it red.
            newStep.add(node);
            // Frontier nodes always have a predecessor, because calculate sets it before adding a
            // node to the frontier.
            builder.append("(").append(node.getId()).append(",").append(node.getDistance()).append(",").append(node.getShortestPredecessor().getId()).append(") ");
        }
        steps.add(builder.toString());
        totalSteps.add(steps);
        stepsList.add(newStep);
    }
}
