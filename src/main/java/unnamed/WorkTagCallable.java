package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkTagCallable implements Callable
{
    public final String tag;

    public final ArrayList results;
    public final WorkManagerCore holder;

    public WorkTagCallable(WorkManagerCore holder,ArrayList results,String tag)
    {
        this.holder = holder;
        this.results = results;
        this.tag=tag;
    }

    /**
     * This has a side effect: it appends the tag lookup's entries to the shared results list,
     * keeping earlier entries, before returning the second query's value.
     */
    @Override
    public final Object call()
    {
        WorkDatabase workDatabase=holder.workDatabase;

        TagAndWeekdayLookup workTagDao=workDatabase.v();
        String tag=this.tag;
        ArrayList list=workTagDao.getTagsForWork(tag);
        results.addAll(list);
        return workDatabase.u().h(tag);
    }
}
