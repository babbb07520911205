package pathfinding.algorithms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import pathfinding.graph.GEdge;
import pathfinding.graph.GGraph;
import pathfinding.graph.GNode;

/**
 * A* variant that reuses Dijkstra's step recording and path building. The frontier is ordered by f
 * = distance + h instead of by distance alone.
 */
public class AStar extends Dijkstra {


    public AStar(GGraph graph, boolean laby){
        super(graph,laby);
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
                // h is computed before the visited check, so every neighbour gets an h value,
                // including ones that are skipped.
                calcH(check);
                //Bereits besuchte Knoten werden ignoriert
                if (!check.isVisited()) {
                    //Der Wert der neuen Strecke wird bestimmt.
                    int neueStrecke = aktuell.getDistance() + k.getWeight() + check.getH();
                    //Wenn der Wert der neuen Strecke kleiner ist als der aktuell im Knoten verzeichnete Wert
                    if (check.getDistance() == Integer.MAX_VALUE || neueStrecke < check.getDistance() + check.getH()) {
                        // Only g is stored as distance and f is kept separately, e.g. distance 4 +
                        // weight 3 + h 5 gives f 12 and a stored distance of 7.
                        check.setDistance(neueStrecke - check.getH());

                        //Der Vorgänger wird gesetzt.
                        check.setShortestPredecessor(aktuell);
                        check.setF(neueStrecke);
                        //Der Knoten wird an die Randknotenliste hinzugefügt.
                        if(randknotenList.contains(check)){
                            randknotenList.remove(check);
                        }
                        randknotenList.add(check);

                    }
                }
            }
            //Knoten wird aus der Randknotenliste entfernt
            randknotenList.removeFirst();
            //als besucht markieren
            aktuell.setVisited(true);
            // List.sort is stable, so nodes with equal f keep their insertion order and the
            // earliest one is expanded first.
            randknotenList.sort(Comparator.comparing(GNode::getF));
            addStepToTableList(aktuell, randknotenList);



            //Wenn aktueller Knoten der End-Knoten ist, wird die Suche abgebrochen
            if (aktuell.isEndNode()) {
                // Unlike Dijkstra in maze mode, the search stops only after the end node has been
                // taken from the frontier and recorded as a step.
                break;
            }

        }
        if (graph.getEndNode().getShortestPredecessor() == null) {
            return -1;
        }
        calcPath();
        // Result is the number of table rows plus the number of path nodes.
        return totalSteps.size() + pfad.size();

    }

    /**
     * Manhattan distance in maze mode, otherwise Euclidean distance truncated to int, e.g. dx 3,
     * dy 4 gives 5 and dx 1, dy 1 gives 1.
     */
    public void calcH(GNode check) {
            if(isLaby) {
                //Überprüft Manhatten Distanz
                int h = Math.abs(check.getPosX() - graph.getEndNode().getPosX()) + Math.abs(check.getPosY() - graph.getEndNode().getPosY());
                check.setH(h);
            }else {
                //Überprüft euklidische Distanz
                int x = Math.abs(check.getPosX() - graph.getEndNode().getPosX());
                int y = Math.abs(check.getPosY() - graph.getEndNode().getPosY());
                check.setH((int)Math.sqrt(x*x + y*y));
            }
    }

    @Override
    public void calcPath() {
        super.calcPath();
    }



    @Override
    public void setGraphToStep(int step) {
        super.setGraphToStep(step);
    }

    @Override
    public List<List<String>> getTableFromStep(int step) {
        return super.getTableFromStep(step);
    }

    @Override
    public List<String> getTableHeader() {
        return super.getTableHeader();
    }

    @Override
    public void addStepToTableList(GNode akutell, LinkedList<GNode> randknotenList) {
        super.addStepToTableList(akutell,randknotenList);
    }

    @Override
    public List<GNode> setGraphToNextStep() {
        return super.setGraphToNextStep();
    }
}
