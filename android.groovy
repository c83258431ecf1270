// What Maven lacks for Android (pom.xml runs it before dependencies are resolved, and after).
import org.apache.maven.model.Model
import org.apache.maven.repository.internal.ArtifactDescriptorReaderDelegate
import org.eclipse.aether.RepositorySystemSession
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorResult
import org.eclipse.aether.util.graph.transformer.*

def session = project.projectBuildingRequest.repositorySession
if (!project.@resolvedArtifacts) {
    // firebase-ui-database imports firebase-bom 28.2.0, which is not served.
    def bom = new File(session.localRepository.basedir, 'com/google/firebase/firebase-bom/28.2.0/firebase-bom-28.2.0.pom')
    bom.parentFile.mkdirs()
    bom.text = '<project><modelVersion>4.0.0</modelVersion><groupId>com.google.firebase</groupId><artifactId>firebase-bom</artifactId>' +
            '<version>28.2.0</version><packaging>pom</packaging><dependencyManagement><dependencies><dependency><groupId>com.google.firebase</groupId>' +
            '<artifactId>firebase-database</artifactId><version>20.0.0</version></dependency></dependencies></dependencyManagement></project>'
    // Many POMs name AARs without their type.
    session.@configProperties[ArtifactDescriptorReaderDelegate.name] = new ArtifactDescriptorReaderDelegate() {
        void populateResult(RepositorySystemSession s, ArtifactDescriptorResult result, Model model) {
            super.populateResult(s, result, model)
            def a = result.artifact
            if (model.packaging == 'aar') result.artifact = new DefaultArtifact(a.groupId, a.artifactId, a.classifier, 'aar', a.version)
        }
    }
    // androidx POMs pin clashing versions; the highest wins, as in Gradle.
    def highest = { ctx -> ctx.winner = ctx.items.max { it.node.version } } as ConflictResolver.VersionSelector
    session.@dependencyGraphTransformer = new ChainedDependencyGraphTransformer(new ConflictResolver(highest,
            new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()), new JavaDependencyContextRefiner())
    return
}

// Each AAR's classes go on the class path, and its resources into the app's.
def out = new File(project.build.directory), gen = new File(out, 'generated-sources/r'), apk = new File(out, 'app.apk')
def jar = project.@resolvedArtifacts.find { it.type == 'jar' }.artifactHandler
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res',
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', apk.path]
def packages = ['es.telretor.myjobsitesupport.mylibrary']
project.@resolvedArtifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "aar/$a.groupId.$a.artifactId"), res = new File(dir, 'res')
    if (!dir.exists()) {
        dir.mkdirs()
        ['jar', 'xf', a.file.path].execute(null, dir).waitFor()
        // What aapt v1 cannot read.
        if (res.exists()) res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml')) f.text = f.text.replace('<id name=', '<item type="id" name=').replace('"@id/', '"@+id/')
                    .replaceAll(/(<attr name="android:\w+") format="[^"]*"/, '$1').replaceAll(/format="[^"]*" (name="android:)/, '$1')
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jar
    if (res.exists()) aapt += ['-S', res.path]
    packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
}
gen.mkdirs()
def p = aapt.execute(null, project.basedir)
p.waitForProcessOutput(System.out, System.err)
if (p.exitValue()) throw new IllegalStateException('aapt failed')

// Every other package's R extends the app's and so reads its fields.
def appR = new File(gen, 'es/telretor/myjobsitesupport/serverapp/R.java')
appR.text = appR.text.replace('public static final class', 'public static class')
def kinds = (appR.text =~ /public static class (\w+)/).collect { it[1] }
packages.unique().each { pkg ->
    def r = new File(gen, pkg.replace('.', '/') + '/R.java')
    r.parentFile.mkdirs()
    r.text = "package $pkg;\npublic final class R {\n" + kinds.collect {
        "  public static class $it extends es.telretor.myjobsitesupport.serverapp.R.$it {}\n" }.join() + '}\n'
}
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot("$project.basedir/stubs")

// Where Robolectric finds the built resources.
def config = new File(out, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=$apk\nandroid_merged_manifest=${project.basedir}/src/main/AndroidManifest.xml\n" +
        'android_custom_package=es.telretor.myjobsitesupport.serverapp\n'
