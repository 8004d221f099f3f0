/*
 * On call, reads every tag stored for the work spec whose id is held in tag, and appends them to
 * the caller-supplied results list. It then returns that work spec from the spec DAO. The list is
 * changed in place, so the caller sees the tags once call returns.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.work.impl.WorkManagerImpl;
import java.util.List;

public final class WorkTagCallable implements Callable
{
    public final String tag;

    public final ArrayList results;
    public final WorkManagerImpl holder;

    public WorkTagCallable(WorkManagerImpl holder,ArrayList results,String tag)
    {
        this.holder = holder;
        this.results = results;
        this.tag=tag;
    }

    @Override
    public final Object call()
    {
        WorkDatabase workDatabase=holder.getWorkDatabase();

        androidx.work.impl.model.WorkTagDao workTagDao=workDatabase.workTagDao();
        String tag=this.tag;
        // The tag field is used here as a work spec id, not as a tag name.
        List list=workTagDao.getTagsForWorkSpecId(tag);
        results.addAll(list);
        return workDatabase.workSpecDao().getWorkSpec(tag);
    }
}
